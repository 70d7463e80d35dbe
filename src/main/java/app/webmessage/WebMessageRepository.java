package app.webmessage;

import fortuna.core.webmessage.model.WebMessage;

import melnotro.hy.Continuation;

import melnotro.p10.Flow;

public interface WebMessageRepository {
    void delete(WebMessage.Id id);

    /**
     * Suspending fetch; the result may be the coroutine suspension marker.
     */
    Object fetchMessages(Continuation continuation);

    Flow observeMessages();

    Flow observeUnread();
}
