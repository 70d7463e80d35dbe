/*
 * Supplies the user repository's nickname as the content package's StringSupplier, reading it from
 * the repository on each invoke.
 */
package app.auth;

import app.content.StringSupplier;

import cz.pelvalin.fortuna.repository.UserRepository;

public final class UserIdProvider implements StringSupplier {
    public final UserRepository userRepository;

    public UserIdProvider(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override // app.content.StringSupplier
    public String invoke() {
        return this.userRepository.getNickname();
    }
}
