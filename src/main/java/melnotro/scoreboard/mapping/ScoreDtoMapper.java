/*
 * Turns a score DTO into a Score, replacing a null home or away value with "0" so the Score
 * constructor always receives two strings. A null DTO throws.
 */
package melnotro.scoreboard.mapping;

import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardScoreDto;

import melnotro.scoreboard.Score;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreDtoMapper {

    public final Score toScore(MiniScoreBoardScoreDto miniScoreBoardInfoDto) {
        Intrinsics.checkNotNullParameter(miniScoreBoardInfoDto, "score");
        String home = miniScoreBoardInfoDto.getHome();
        if (home == null) {
            home = "0";
        }
        String away = miniScoreBoardInfoDto.getAway();
        return new Score(home, away != null ? away : "0");
    }
}
