/*
 * Exposes only the repository's user id, which may be null; a null repository fails construction.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdAccessor {

    public final UserStateRepository repository;

    public UserIdAccessor(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final Integer getUserId() {
        return repository.getUserId();
    }
}
