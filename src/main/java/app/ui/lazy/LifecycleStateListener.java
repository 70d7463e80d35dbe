/*
 * Callback that receives androidx Lifecycle events passed to it.
 */
package app.ui.lazy;

import androidx.lifecycle.Lifecycle;

public interface LifecycleStateListener {
    void onLifecycleEvent(Lifecycle.Event event);
}
