/*
 * Builds a coroutine block that collects non-null login states and hands each to an
 * AdapterUpdateCollector for this fragment.
 */
package cz.pelvalin.fortuna.fragments.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal fun TicketDetailBaseFragment.observeLoggedIn(): suspend CoroutineScope.() -> Unit = {
    userViewModel.loggedInFlow.filterNotNull().collect(AdapterUpdateCollector(this@observeLoggedIn))
}
