package cz.pelvalin.fortuna.viewholders

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cz.pelvalin.fortuna.fragments.NotLoggedClientOverlayFragment
import cz.pelvalin.fortuna.viewmodel.UserViewModel

/**
 * Covers a screen that needs a signed-in client with the "log in" overlay (its text under
 * [messageKey]) while nobody is logged in; checked each time the screen resumes.
 */
class NotLoggedClientOverlay(
    private val fragment: Fragment,
    private val messageKey: String,
    private val userViewModel: UserViewModel,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        val root = fragment.view ?: return
        if (root.id == View.NO_ID) root.id = View.generateViewId()
        val manager = fragment.childFragmentManager
        val overlay = manager.findFragmentByTag(TAG)
        if (userViewModel.isLoggedOut()) {
            if (overlay == null) {
                manager.beginTransaction().add(root.id, NotLoggedClientOverlayFragment.newInstance(messageKey), TAG).commit()
            }
        } else if (overlay != null) {
            manager.beginTransaction().remove(overlay).commit()
        }
    }

    private companion object {
        const val TAG = "notLoggedClientOverlay"
    }
}
