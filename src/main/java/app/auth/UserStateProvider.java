/*
 * Returns the user repository's user events shared flow from observeUser, the same flow that
 * UserDataFlow exposes through observe.
 */
package app.auth;

import cz.pelvalin.fortuna.repository.UserRepository;

public final class UserStateProvider {
    public final UserRepository userRepository;

    public UserStateProvider(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public final kotlinx.coroutines.flow.SharedFlow observeUser() {
        return this.userRepository.getUserEventsFlow();
    }
}
