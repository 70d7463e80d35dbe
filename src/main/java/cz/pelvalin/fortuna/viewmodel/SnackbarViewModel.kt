package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.home.WebMessageRepository
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.webmessage.model.WebMessage

/**
 * The web messages (outages, warnings, news) the navigation shell shows as snackbars: those of the
 * screen it last asked for, without the ones the user closed during this run.
 */
class SnackbarViewModel(
    private val webMessageRepository: WebMessageRepository,
) : ViewModel() {

    private val closed = mutableSetOf<WebMessage.Id>()
    private val shown = MediatorLiveData<List<WebMessage>>()
    private var loading: LiveData<*>? = null

    val messages: LiveData<List<WebMessage>> = shown

    /** Loads the messages of [source]; they replace the ones shown before. */
    fun showWebMessage(source: WebMessageSource) {
        loading?.let { shown.removeSource(it) }
        val request: LiveData<*> = when (source) {
            WebMessageSource.HOMEPAGE -> webMessageRepository.getHomepageMessages()
            WebMessageSource.PREMATCH -> webMessageRepository.getPrematchMessages()
            WebMessageSource.LIVE -> webMessageRepository.getLiveMessages()
        }
        loading = request
        shown.addSource(request) { list ->
            shown.value = (list as? List<*>).orEmpty().filterIsInstance<WebMessage>().filterNot { it.id in closed }
        }
    }

    /** The user closed the message: it is not shown again during this run. */
    fun closeMessage(id: WebMessage.Id) {
        closed += id
        shown.value = shown.value?.filterNot { it.id == id }
    }
}
