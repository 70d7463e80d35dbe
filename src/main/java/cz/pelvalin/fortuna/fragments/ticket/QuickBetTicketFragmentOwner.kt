/*
 * Hands back the same Fragment it was built with each time it is invoked.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.fragment.app.Fragment

internal class QuickBetTicketFragmentOwner(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
