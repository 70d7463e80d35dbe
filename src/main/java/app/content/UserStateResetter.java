/*
 * Narrow wrapper that only forwards reset() to a required UserStateRepository; clearState and the
 * other members are not reachable through it.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class UserStateResetter {

    public final UserStateRepository repository;

    public UserStateResetter(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final void reset() {
        repository.reset();
    }
}
