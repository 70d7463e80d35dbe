/*
 * Refresher that passes each refresh to a RemoteConfigSource controller through the base.
 */
package app.auth;

import app.home.RemoteConfigSource;

public final class MatchesRefresherV2 extends BaseMatchesRefresher {
    public MatchesRefresherV2(RemoteConfigSource matchesRepository) {
        super(matchesRepository);
    }
}
