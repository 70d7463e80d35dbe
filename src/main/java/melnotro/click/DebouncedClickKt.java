/*
 * Wraps a plain function in a DebouncedViewClickListener, so a click handler written as a lambda
 * gets the same time-window filtering. The function receives the clicked view.
 */
package melnotro.click;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class DebouncedClickKt {
    public static final DebouncedViewClickListener createDebouncedClickListener(long stride, final Function1 singleClick) {
        Intrinsics.checkNotNullParameter(singleClick, "singleClick");
        return new DebouncedViewClickListener(stride) {
            @Override
            public void onSingleClick(View view) {
                singleClick.invoke(view);
            }
        };
    }

    /**
     * Kotlin default-argument entry point: bit 0 of mask set means the caller omitted stride, so
     * CLICK_STRIDE (1000 ms) is used instead.
     */
    public static DebouncedViewClickListener createDebouncedClickListener$default(long stride, Function1 singleClick, int mask, Object obj) {
        if ((mask & 1) != 0) {
            stride = DebouncedViewClickListener.CLICK_STRIDE;
        }
        return createDebouncedClickListener(stride, singleClick);
    }
}
