package app.ui.lazy;

import fortuna.core.compose.tool.Origin;

public interface LazyItemsProvider {

    public abstract class LazyItemsProviderDefaults {
        /**
         * Supplies defaults for omitted arguments. Bit 8 of mask marks modifier as omitted, and it
         * is then replaced with androidx.compose.ui.c.a.
         */
        public static void items$default(LazyItemsProvider receiver, androidx.compose.foundation.lazy.b_2 lazyListScope, Object key, Origin origin, androidx.compose.ui.c modifier, int mask, Object handler) {
            // A non-null handler means a super call, and super calls cannot take default arguments
            // here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: items");
            }
            if ((mask & 8) != 0) {
                modifier = androidx.compose.ui.c.a;
            }
            receiver.items(lazyListScope, key, origin, modifier);
        }
    }

    Object createState(Object data, androidx.compose.runtime.a_2 composer, int changed);

    void items(androidx.compose.foundation.lazy.b_2 lazyListScope, Object key, Origin origin, androidx.compose.ui.c modifier);
}
