package fortuna.core.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer which assigns a soft input mode to the activity when [onResume] is called
 * and restores the activity's previous soft input mode when [onPause] is called.
 *
 * @param activity the activity whose soft input mode you want to change.
 * @param desiredSoftInputMode the new soft input mode.
 */
class SoftInputModeManager(private val activity: FragmentActivity, private val desiredSoftInputMode: Int): DefaultLifecycleObserver {

    /**
     * The soft input mode of the activity saved in [onResume]. A value of {@code null}
     * means no soft input mode was saved.
     */
    private var savedSoftInputMode: Int? = null
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val attrs = activity.window?.attributes
        // Saved before overriding so onPause can restore it; stays null when the activity has no
        // window, and onPause then leaves the mode alone.
        savedSoftInputMode = attrs?.softInputMode
        activity.window?.setSoftInputMode(desiredSoftInputMode)
    }

    /**
     * Restores on every pause, so the desired mode applies only between resume and pause.
     */
    override fun onPause(owner: LifecycleOwner) {
        // Only reset the soft input mode if a previous soft input mode was saved in the call to onResume.
        savedSoftInputMode?.apply {
            // Reset the soft input mode to the previously saved value.
            activity.window?.setSoftInputMode(this)
        }
        super.onPause(owner)
    }
}
