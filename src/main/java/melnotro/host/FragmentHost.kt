package melnotro.host

import androidx.fragment.app.Fragment

/** An activity that shows a screen opened from a link inside itself, under [name] (the link's host). */
interface FragmentHost {
    fun showFragment(fragment: Fragment, name: String?)
}
