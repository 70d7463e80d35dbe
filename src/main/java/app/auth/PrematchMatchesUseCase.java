/*
 * Matches use case whose state flow comes from an ObservableStateSource controller.
 */
package app.auth;

import app.home.ObservableStateSource;

public final class PrematchMatchesUseCase extends BaseMatchesUseCase {
    public PrematchMatchesUseCase(ObservableStateSource matchesRepository) {
        super(matchesRepository);
    }
}
