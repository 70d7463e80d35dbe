package ui.closeable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a non-null CloseableActivity; close() only forwards to its finish().
 */
public final class ActivityCloser {
    public final CloseableActivity closeable;

    public ActivityCloser(CloseableActivity closeableActivity) {
        Intrinsics.checkNotNullParameter(closeableActivity, "closeableActivity");
        this.closeable = closeableActivity;
    }

    public final void close() {
        this.closeable.finish();
    }
}
