package app.io;

import cz.pelvalin.fortuna.repository.ScoreboardRepository;

public final class ScoreboardLoader {
    public final ScoreboardRepository scoreboardRepository;

    public ScoreboardLoader(ScoreboardRepository scoreboardRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scoreboardRepository, "repository");
        this.scoreboardRepository = scoreboardRepository;
    }

    /**
     * isMainDetail picks loadMainDetailScoreboard over loadScoreboard; the continuation and the
     * result pass through unchanged.
     */
    public final Object loadScoreboard(int eventId, boolean isMainDetail, kotlin.coroutines.Continuation continuation) {
        return isMainDetail ? this.scoreboardRepository.loadMainDetailScoreboard(eventId, continuation) : this.scoreboardRepository.loadScoreboard(eventId, continuation);
    }
}
