/*
 * Adapts a CloseableActivity to the filter-screen close use case by finishing the activity when
 * invoked.
 */
package ui.closeable;

import kotlin.jvm.internal.Intrinsics;
import melnotro.filterscreen.CloseFilterActivityUseCase;

public final class ActivityCloser implements CloseFilterActivityUseCase {
    /**
     * Held by a strong reference, so the closer keeps the activity reachable for as long as the
     * closer itself is.
     */
    public final CloseableActivity closeable;

    public ActivityCloser(CloseableActivity closeableActivity) {
        Intrinsics.checkNotNullParameter(closeableActivity, "closeableActivity");
        this.closeable = closeableActivity;
    }

    public final void close() {
        this.closeable.finish();
    }

    /** Closing a filter screen is closing its activity. */
    @Override
    public void invoke() {
        close();
    }
}
