package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class UserFlowAccessor {

    public final UserStateRepository repository;

    public UserFlowAccessor(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    /**
     * Backed by getLoginFlow, unlike ActiveUserFlowAccessor, which uses getUserStateFlow.
     */
    public final kotlinx.coroutines.flow.Flow getUserFlow() {
        return repository.getLoginFlow();
    }
}
