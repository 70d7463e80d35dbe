/*
 * Shows the branch offices as a Compose list inside a toolbar fragment, with an optional office
 * pinned and expanded above the list. The list rows come from the repository's search state flow.
 * The pinned office is held in `selected`, which is filled either from the id argument or by a
 * tap. On view creation a coroutine first runs `loadHistory(null)` and only then looks up the
 * argument id, so the lookup waits for the history load. Selecting an office both redraws the
 * pinned entry and records the office in the repository's history, capped at MAX_HISTORY.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The branch offices (ftncz://branches?id=), opened on one office when an id is given: the offices
 * the repository loads from the office service, each with its address and today's hours; a tap
 * opens that office. The map itself (Play services) is not part of the build.
 */
class MapFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "branches.title"
    override val menuResId: Int = R.menu.toolbar

    private val repository: BranchOfficeRepository by inject()
    /**
     * Kept on the fragment instance rather than the view, so the pinned office outlasts a view
     * rebuild; reading it inside setContent makes the pinned entry recompose when it changes.
     */
    private val selected = mutableStateOf<BranchOffice?>(null)

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Until the flow emits, the state is `ApiResult.loading()`; that state and any
                // other non-Success result render no office rows, only the title and the pinned
                // office.
                val offices by repository.observeSearchState().collectAsState(ApiResult.loading())
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Text(text = title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
                    selected.value?.let { Office(it, true) }
                    // Rows appear only when a Success carries a List; the cast does not check the
                    // element type.
                    @Suppress("UNCHECKED_CAST")
                    ((offices as? ApiResult.Success<*>)?.data as? List<BranchOffice>)?.forEach { Office(it, false) }
                }
            }
        }
        // Runs in the view's lifecycle scope, so leaving the screen cancels it; an unknown id
        // (getBranch returning null) pins nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            repository.loadHistory(null)
            arguments?.getString(ARG_ID)?.let { id -> repository.getBranch(id)?.let(::select) }
        }
    }

    private fun select(office: BranchOffice) {
        selected.value = office
        // Tapping the already pinned entry selects it again, so the same office is passed to
        // addToHistory again.
        viewLifecycleOwner.lifecycleScope.launch { repository.addToHistory(office, MAX_HISTORY) }
    }

    @androidx.compose.runtime.Composable
    private fun Office(office: BranchOffice, open: Boolean) {
        val entity = office.branchOffice
        Column(Modifier.fillMaxWidth().clickable { select(office) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(text = entity.name.orEmpty(), fontWeight = if (open) FontWeight.Bold else FontWeight.Normal)
            Text(text = entity.getAddress())
            if (open) {
                // Null parts are dropped before joining; for example amStart 8:00 and amEnd 12:00
                // with no afternoon hours give "8:00 - 12:00".
                entity.getActualBusinessHours()?.let { Text(text = listOfNotNull(it.amStart, it.amEnd, it.pmStart, it.pmEnd).joinToString(" - ")) }
                entity.info?.let { Text(text = it) }
            }
        }
    }

    companion object {
        private const val ARG_ID = "id"
        private const val MAX_HISTORY = 10

        /**
         * With no id a null is stored under ARG_ID; getString then returns null and no office is
         * pinned.
         */
        fun newInstance(id: String? = null): MapFragment = MapFragment().apply { arguments = bundleOf(ARG_ID to id) }
    }
}
