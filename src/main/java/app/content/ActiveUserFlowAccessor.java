/*
 * Wraps a required UserStateRepository and exposes only its user-state flow, passed through
 * unchanged; a null repository fails construction.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveUserFlowAccessor {

    public final UserStateRepository repository;

    public ActiveUserFlowAccessor(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final kotlinx.coroutines.flow.Flow getUserStateFlow() {
        return repository.getUserStateFlow();
    }
}
