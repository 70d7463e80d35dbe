package melnotro.navigation

import androidx.fragment.app.Fragment

/**
 * The screen stack of a navigation activity: screens open on top of the current one (with a back
 * stack tag), back pops them, and the root is the tab's first screen. NavigationActivity forwards
 * each call to the controller its shell sets (tabs or a single stack).
 */
interface FragmentStackController {
    fun navigate(fragment: Fragment, backStackTag: String?)

    fun navigateToRoot()

    /** False when there was nothing to pop. */
    fun popBackStack(): Boolean

    /** True when the current screen consumed back itself. */
    fun handleBackPressed(): Boolean

    /** The toolbar's back arrow. */
    fun onNavigationBack()
}
