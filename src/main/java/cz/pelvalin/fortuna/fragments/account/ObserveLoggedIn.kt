package cz.pelvalin.fortuna.fragments.account

import kotlinx.coroutines.CoroutineScope

/**
 * Collects until the flow completes or the launching scope is cancelled.
 */
internal fun TicketDetailBaseFragment.observeLoggedIn(): suspend CoroutineScope.() -> Unit = {
    userViewModel.isLoggedIn.collect(AdapterUpdateCollector(this@observeLoggedIn))
}
