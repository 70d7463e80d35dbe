package app.content;

import melnotro.ry.m;

public final class ActiveUserFlowAccessor {

    public final UserStateRepository repository;

    public ActiveUserFlowAccessor(UserStateRepository userStateRepository) {
        m.l(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    /**
     * Delegates on every call, so it returns whatever flow the repository currently provides.
     */
    public final melnotro.p10.c getUserStateFlow() {
        return repository.getUserStateFlow();
    }
}
