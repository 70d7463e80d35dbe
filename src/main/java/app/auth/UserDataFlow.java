/*
 * Exposes the user repository's user events shared flow through observe, fetching it from the
 * repository on each call.
 */
package app.auth;

import cz.pelvalin.fortuna.repository.UserRepository;

public final class UserDataFlow {
    public final UserRepository userRepository;

    public UserDataFlow(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public final kotlinx.coroutines.flow.SharedFlow observe() {
        return this.userRepository.getUserEventsFlow();
    }
}
