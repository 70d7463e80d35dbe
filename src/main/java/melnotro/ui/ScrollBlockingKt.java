package melnotro.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListScope$_CC;

import fortuna.core.compose.ui.ComposableSingletons$ScrollBlockingInitialItemKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScrollBlockingKt {
    /**
     * Extension on LazyListScope. It passes one shared composable singleton, so every call reuses
     * the same content.
     */
    public static final void addScrollBlockingItem(LazyListScope lazyListScope) {
        Intrinsics.checkNotNullParameter(lazyListScope, "<this>");
        LazyListScope$_CC.a(lazyListScope, null, null, ComposableSingletons$ScrollBlockingInitialItemKt.a.a(), 3, null);
    }
}
