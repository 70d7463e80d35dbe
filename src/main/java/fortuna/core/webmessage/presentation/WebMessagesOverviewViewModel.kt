package fortuna.core.webmessage.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.Localiser
import app.webmessage.WebMessageRepository
import fortuna.core.webmessage.model.WebMessage
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import melnotro.webmessagestate.WebMessagesState
import kotlinx.coroutines.flow.stateIn

/** The web messages (service notices) shown on top of a screen; a dismissible one can be deleted. */
class WebMessagesOverviewViewModel(
    private val repository: WebMessageRepository,
    private val localiser: Localiser,
) : ViewModel() {

    val messages: StateFlow<List<WebMessagesOverviewState.WebMessage>> =
        // The loaded messages (observeUnread) whose ids the repository publishes (observeMessages: those not closed).
        repository.observeUnread()
            .combine(repository.observeMessages()) { state, ids ->
                ((state as? WebMessagesState.Loaded)?.messages).orEmpty()
                    .filter { it.id in (ids as? List<*>).orEmpty() }
                    .map { WebMessagesOverviewMapper.toOverviewMessage(it, localiser) }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun dismiss(id: WebMessage.Id) {
        repository.delete(id)
    }
}
