package cz.pelvalin.fortuna.fragments.forum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.repository.TicketFilterRepository
import cz.pelvalin.fortuna.toPreviewSummary
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Picks one of the tickets of the user to share to the forum (ftncz://ticketpicker): the signed-in user's tickets
 * from the bet history list (TicketFilterRepository, under the filter the opener names), one a row; picking one
 * hands it back to the forum as the activity's result ("tickets") and closes.
 */
class TicketPickerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "forum.ticketpicker.title"
    override val menuResId: Int = R.menu.toolbar

    private val ticketFilterRepository: TicketFilterRepository by inject()
    private var tickets by mutableStateOf<List<TicketPreview>?>(null)

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filterKey = arguments?.getString("filterRepository") ?: "forum"
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { ticketFilterRepository.getTickets(0, PAGE_SIZE, filterKey) }
            tickets = (result as? ApiResult.Success)?.data.orEmpty()
        }
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { TicketPreviewList(tickets, translations.getString("forum.ticketpicker.empty"), ::pick) }
        }
    }

    /** Shares the ticket to the forum that opened the picker. */
    private fun pick(ticket: TicketPreview) {
        activity?.run {
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("tickets", arrayListOf(ticket.toPreviewSummary("forum"))))
            finish()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun newInstance(extras: Bundle?): TicketPickerFragment = TicketPickerFragment().apply { arguments = extras }
    }
}

/**
 * The client's tickets one a row (its short code or number, stake / potential win and state), as the ticket picker
 * and the older bet history list show them: nothing while [tickets] is null, [emptyText] when there are none.
 */
@Composable
fun TicketPreviewList(tickets: List<TicketPreview>?, emptyText: String, onClick: (TicketPreview) -> Unit) {
    when {
        tickets == null -> Unit
        tickets.isEmpty() -> Text(text = emptyText, modifier = Modifier.padding(16.dp))
        else -> LazyColumn {
            items(tickets, key = { it.ticketID }) { ticket ->
                Column(modifier = Modifier.fillMaxWidth().clickable { onClick(ticket) }.padding(16.dp)) {
                    Text(text = ticket.shortCode ?: ticket.ticketID)
                    Text(text = "${ticket.totalPrice ?: 0.0} / ${ticket.totalPrize} ${ticket.currencyCode ?: ""} · ${ticket.status}")
                }
                Divider()
            }
        }
    }
}
