/*
 * Base use case that exposes the controller's state flow as the matches stream. Subclasses only
 * choose the controller type.
 */
package app.auth;

import app.home.Controller;

public abstract class BaseMatchesUseCase {
    public final Controller matchesRepository;

    public BaseMatchesUseCase(Controller matchesRepository) {
        this.matchesRepository = matchesRepository;
    }

    public final kotlinx.coroutines.flow.SharedFlow observeMatches() {
        return this.matchesRepository.state();
    }
}
