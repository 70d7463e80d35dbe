/*
 * refresh calls ScoreboardRepository.unsubscribeWebsockets and nothing else, so no new
 * subscription or load starts from here.
 */
package app.io;

import cz.pelvalin.fortuna.repository.ScoreboardRepository;

public final class ScoreboardRefresher {
    public final ScoreboardRepository scoreboardRepository;

    public ScoreboardRefresher(ScoreboardRepository scoreboardRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scoreboardRepository, "repository");
        this.scoreboardRepository = scoreboardRepository;
    }

    public final void refresh() {
        this.scoreboardRepository.unsubscribeWebsockets();
    }
}
