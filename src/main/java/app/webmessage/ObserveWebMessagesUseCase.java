/*
 * Exposes the repository's message flow unchanged: each call returns whatever observeMessages
 * returns, and collection happens in the caller.
 */
package app.webmessage;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class ObserveWebMessagesUseCase {
    public final WebMessageRepository repository;

    public ObserveWebMessagesUseCase(WebMessageRepository webMessageRepository) {
        Intrinsics.checkNotNullParameter(webMessageRepository, "repository");
        this.repository = webMessageRepository;
    }

    public final Flow observeItems() {
        return this.repository.observeMessages();
    }
}
