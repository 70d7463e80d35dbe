/*
 * Refresher whose refresh calls reach an ObservableStateSource controller through the base class.
 */
package app.auth;

import app.home.ObservableStateSource;

public final class MatchesRefreshWithHolder extends BaseMatchesRefresher {
    public MatchesRefreshWithHolder(ObservableStateSource matchesRepository) {
        super(matchesRepository);
    }
}
