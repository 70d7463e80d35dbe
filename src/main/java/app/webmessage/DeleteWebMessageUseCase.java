/*
 * Deletes one web message by id through the repository, synchronously, after the Kotlin null-check
 * intrinsic rejects a null id.
 */
package app.webmessage;

import fortuna.core.webmessage.model.WebMessage;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteWebMessageUseCase {
    public final WebMessageRepository repository;

    public DeleteWebMessageUseCase(WebMessageRepository webMessageRepository) {
        Intrinsics.checkNotNullParameter(webMessageRepository, "repository");
        this.repository = webMessageRepository;
    }

    public final void delete(WebMessage.Id id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.repository.delete(id);
    }
}
