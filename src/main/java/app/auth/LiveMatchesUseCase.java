package app.auth;

import app.home.RemoteConfigSource;

/**
 * Binds the shared matches use case to a RemoteConfigSource controller.
 */
public final class LiveMatchesUseCase extends BaseMatchesUseCase {
    public LiveMatchesUseCase(RemoteConfigSource matchesRepository) {
        super(matchesRepository);
    }
}
