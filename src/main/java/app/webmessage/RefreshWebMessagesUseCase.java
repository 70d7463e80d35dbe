/*
 * Suspend call that triggers a message fetch in the repository and reports Unit when the fetch
 * completes without suspending.
 */
package app.webmessage;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshWebMessagesUseCase {
    public final WebMessageRepository repository;

    public RefreshWebMessagesUseCase(WebMessageRepository webMessageRepository) {
        Intrinsics.checkNotNullParameter(webMessageRepository, "repository");
        this.repository = webMessageRepository;
    }

    public final Object refresh(Continuation continuation) {
        Object fetchMessages = this.repository.fetchMessages(continuation);
        // The suspended marker is returned as is so that resumption works, while any value that is
        // already finished becomes Unit.
        return fetchMessages == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? fetchMessages : Unit.INSTANCE;
    }
}
