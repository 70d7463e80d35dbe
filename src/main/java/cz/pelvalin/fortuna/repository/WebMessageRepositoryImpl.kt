/*
 * Holds the home-screen web messages fetched from WebMessageService in one state flow, and the ids
 * of those still to be shown in a second. fetchMessages maps the response to Loaded or Empty and
 * then recomputes the ids. delete saves the matching message to closedWebMessagesStorage and
 * recomputes them as well. Only messages for which that storage's accepts returns true stay in the
 * id list.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.repository.WebMessageService.WebMessageResponse
import fortuna.core.webmessage.data.WebMessageMapper
import fortuna.core.webmessage.model.WebMessage
import melnotro.persistence.ErrorMapper
import app.webmessage.WebMessageRepository
import melnotro.webmessagestate.WebMessagesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WebMessageRepositoryImpl(
    private val service: WebMessageService,
    private val mapper: WebMessageMapper,
    private val closedWebMessagesStorage: ErrorMapper
) : WebMessageRepository {

    /**
     * Null until the first fetch.
     */
    private val homeMessages = MutableStateFlow<WebMessagesState?>(null)
    /**
     * Stays null until the first fetch or delete; a delete before any fetch sets it to an empty
     * list.
     */
    private val homeMessageIds = MutableStateFlow<List<WebMessage.Id>?>(null)

    override fun observeMessages(): Flow<List<WebMessage.Id>?> = homeMessageIds.asStateFlow()

    override fun observeUnread(): Flow<WebMessagesState?> = homeMessages.asStateFlow()

    override fun delete(id: WebMessage.Id) {
        // An unknown id saves nothing, but the ids are still recomputed.
        findMessage(id)?.let { closedWebMessagesStorage.save(it) }
        updateHomeMessageIds()
    }

    override suspend fun fetchMessages() {
        val response = service.getHomeMessages()
        homeMessages.value = when (response) {
            is WebMessageResponse.Data -> WebMessagesState.Loaded(response.messages.map { mapper.toDomain(it) })
            WebMessageResponse.Empty -> WebMessagesState.Empty
        }
        updateHomeMessageIds()
    }

    private fun findMessage(id: WebMessage.Id): WebMessage? {
        val messages = when (val current = homeMessages.value) {
            is WebMessagesState.Loaded -> current.messages
            else -> emptyList()
        }
        return messages.firstOrNull { it.id == id }
    }

    private fun updateHomeMessageIds() {
        val messages = when (val current = homeMessages.value) {
            is WebMessagesState.Loaded -> current.messages
            else -> emptyList()
        }

        // An Empty or null message state yields an empty list, not null.
        homeMessageIds.value = messages.filter { closedWebMessagesStorage.accepts(it) }.map { it.id }
    }
}
