/*
 * Acts as a boolean condition that is true exactly when the user repository reports a logged-in
 * user, and it asks the repository again on every invoke.
 */
package app.auth;

import cz.pelvalin.fortuna.repository.UserRepository;

import app.content.BooleanSupplier;

public final class UserLoggedInCondition implements BooleanSupplier {
    public final UserRepository repository;

    public UserLoggedInCondition(UserRepository userRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    @Override // app.content.BooleanSupplier
    public boolean invoke() {
        return repository.isLoggedIn();
    }
}
