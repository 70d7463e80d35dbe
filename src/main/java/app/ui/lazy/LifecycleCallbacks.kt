/*
 * Turns LifecycleStateListener's single event callback into one overridable method per lifecycle
 * event. Every method does nothing by default, so an implementer overrides only the events it
 * needs.
 */
package app.ui.lazy

import androidx.lifecycle.Lifecycle

interface LifecycleCallbacks : LifecycleStateListener {

    /**
     * Routes each event to its callback; ON_ANY goes to onAny.
     */
    override fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            Lifecycle.Event.ON_ANY -> onAny()
        }
    }

    fun onAny() {}

    fun onCreate() {}

    fun onDestroy() {}

    fun onPause() {}

    fun onResume() {}

    fun onStart() {}

    fun onStop() {}
}
