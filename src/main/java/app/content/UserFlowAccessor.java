package app.content;

import melnotro.ry.m;

public final class UserFlowAccessor {

    public final UserStateRepository repository;

    public UserFlowAccessor(UserStateRepository userStateRepository) {
        m.l(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    /**
     * Backed by getLoginFlow, unlike ActiveUserFlowAccessor, which uses getUserStateFlow.
     */
    public final melnotro.p10.c getUserFlow() {
        return repository.getLoginFlow();
    }
}
