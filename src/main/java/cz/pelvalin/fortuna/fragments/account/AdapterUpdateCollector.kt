package cz.pelvalin.fortuna.fragments.account

import kotlinx.coroutines.flow.FlowCollector

// Pushes the login state and the client id into the recycler adapter, if there is one.
class AdapterUpdateCollector(private val fragment: TicketDetailBaseFragment) : FlowCollector<Boolean> {
    /**
     * The adapter is re-read for each call, and each call is skipped while it is null.
     */
    override suspend fun emit(value: Boolean) {
        fragment.recyclerAdapter?.setLoggedIn(value)
        fragment.recyclerAdapter?.setClientId(fragment.userViewModel.getUserId())
    }
}
