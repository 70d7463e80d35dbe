package app.home;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextImageLoader implements TicketMarker {
    public final Context context;
    public final melnotro.dg.a_2 imageLoader;
    public ContextImageLoader(final Context context) {
        Intrinsics.checkNotNullParameter((Object)context, "context");
        this.context = context;
        // The image loader is built once from the given context; a null result from creation fails
        // here.
        final melnotro.dg.a_2 create = melnotro.dg.b_2.a(context);
        Intrinsics.checkNotNullExpressionValue((Object)create, "create(...)");
        this.imageLoader = create;
    }
}
