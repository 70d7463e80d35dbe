/*
 * View click listener that forwards a click to onSingleClick only when it comes stride
 * milliseconds or more of elapsedRealtime after the last forwarded click, so rapid repeat taps
 * trigger a single action.
 */
package melnotro.click;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DebouncedViewClickListener implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    public static final long CLICK_STRIDE = 1000;
    private final long stride;
    private long mLastOnClick;

    static {
        $stable = 8;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /** With the default stride, CLICK_STRIDE (Kotlin callers' default argument). */
    public DebouncedViewClickListener() {
        this(CLICK_STRIDE);
    }

    public DebouncedViewClickListener(long stride) {
        this.stride = stride;
    }

    /**
     * Kotlin default-argument constructor: bit 0 of mask set means stride was omitted, so
     * CLICK_STRIDE is used.
     */
    public DebouncedViewClickListener(long stride, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CLICK_STRIDE : stride);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example with stride 1000 and last forwarded click at 2000: a tap at 2999 gives -1 and is
        // ignored, and a tap at 3000 gives 0 and is forwarded.
        if (elapsedRealtime - this.mLastOnClick - this.stride >= 0) {
            this.mLastOnClick = elapsedRealtime;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
