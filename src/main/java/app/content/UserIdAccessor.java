package app.content;

import melnotro.ry.m;

public final class UserIdAccessor {

    public final UserStateRepository repository;

    public UserIdAccessor(UserStateRepository userStateRepository) {
        m.l(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    /**
     * Returns a boxed Integer; unboxing a null result throws NullPointerException.
     */
    public final Integer getUserId() {
        return repository.getUserId();
    }
}
