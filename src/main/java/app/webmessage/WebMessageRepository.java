/*
 * Contract for a message store: synchronous delete by id, a suspend fetch, and flows for all
 * messages and for unread ones.
 */
package app.webmessage;

import fortuna.core.webmessage.model.WebMessage;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface WebMessageRepository {
    void delete(WebMessage.Id id);

    Object fetchMessages(Continuation continuation);

    Flow observeMessages();

    Flow observeUnread();
}
