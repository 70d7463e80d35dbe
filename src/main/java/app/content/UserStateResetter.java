package app.content;

import melnotro.ry.m;

public final class UserStateResetter {

    public final UserStateRepository repository;

    public UserStateResetter(UserStateRepository userStateRepository) {
        m.l(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    /**
     * Calls reset, not clearState; the repository offers both as separate operations.
     */
    public final void reset() {
        repository.reset();
    }
}
