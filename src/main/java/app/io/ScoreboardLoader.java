package app.io;

import cz.pelvalin.fortuna.repository.ScoreboardRepository;

public final class ScoreboardLoader {
    public final ScoreboardRepository scoreboardRepository;

    public ScoreboardLoader(ScoreboardRepository scoreboardRepository) {
        melnotro.ry.m.l(scoreboardRepository, "repository");
        this.scoreboardRepository = scoreboardRepository;
    }

    /**
     * isMainDetail picks loadMainDetailScoreboard over loadScoreboard; the continuation and the
     * result pass through unchanged.
     */
    public final Object loadScoreboard(int eventId, boolean isMainDetail, melnotro.hy.c continuation) {
        return isMainDetail ? this.scoreboardRepository.loadMainDetailScoreboard(eventId, continuation) : this.scoreboardRepository.loadScoreboard(eventId, continuation);
    }
}
