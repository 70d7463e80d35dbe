package fortuna.core.webmessage.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.Localiser
import app.webmessage.WebMessageRepository
import fortuna.core.webmessage.model.WebMessage
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The web messages (service notices) shown on top of a screen; a dismissible one can be deleted. */
class WebMessagesOverviewViewModel(
    private val repository: WebMessageRepository,
    private val localiser: Localiser,
) : ViewModel() {

    val messages: StateFlow<List<WebMessagesOverviewState.WebMessage>> =
        repository.observeMessages()
            .map { messages ->
                (messages as? List<*>).orEmpty()
                    .filterIsInstance<WebMessage>()
                    .map { WebMessageMapper2.toOverviewMessage(it, localiser) }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun dismiss(id: WebMessage.Id) {
        repository.delete(id)
    }
}
