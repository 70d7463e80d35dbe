package melnotro.callbacks

import androidx.fragment.app.Fragment

/**
 * What a screen and the one that holds it (a fragment or the activity) tell each other about the
 * back stack: back navigation, loading, modal screens and newly attached children.
 */
interface ParentCallbacks {
    /** The tab went back to its first screen. */
    fun onNavigationReset()

    fun isModal(): Boolean

    fun canGoBack(): Boolean

    fun onFragmentAttached(fragment: Fragment, fragmentTag: String?)

    fun isLoading(): Boolean
}
