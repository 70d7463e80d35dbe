/*
 * Dialog click listener that passes a click to onSingleClick only when at least stride
 * milliseconds of SystemClock.elapsedRealtime have passed since the last click it let through.
 * Subclasses supply onSingleClick. onClick is final, so every click goes through the time check.
 */
package melnotro.click;

import android.content.DialogInterface;
import android.os.SystemClock;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DebouncedDialogClickListener implements DialogInterface.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    public static final long CLICK_STRIDE = 1000;
    private final long stride;
    /**
     * Time of the last accepted click. It starts at 0, so the first click passes once the device
     * has been up for at least stride ms.
     */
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
    public DebouncedDialogClickListener() {
        this(CLICK_STRIDE);
    }

    public DebouncedDialogClickListener(long stride) {
        this.stride = stride;
    }

    public DebouncedDialogClickListener(long stride, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CLICK_STRIDE : stride);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example with stride 1000 and a last accepted click at 5000: a click at 5600 gives -400
        // and is dropped, while one at 6000 gives 0 and passes. Dropped clicks do not move
        // mLastOnClick.
        if (elapsedRealtime - this.mLastOnClick - this.stride >= 0) {
            this.mLastOnClick = elapsedRealtime;
            onSingleClick(dialogInterface, which);
        }
    }

    public abstract void onSingleClick(DialogInterface dialogInterface, int which);
}
