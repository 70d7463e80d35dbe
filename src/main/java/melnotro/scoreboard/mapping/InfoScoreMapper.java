/*
 * Builds a Score from an info entry's home and away strings, using "0" for either side that is
 * null. A null entry throws from the Intrinsics check.
 */
package melnotro.scoreboard.mapping;

import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardInfoDto;

import melnotro.scoreboard.Score;
import kotlin.jvm.internal.Intrinsics;

public final class InfoScoreMapper {
    public final Score toScore(MiniScoreBoardInfoDto miniScoreBoardInfoDto) {
        Intrinsics.checkNotNullParameter(miniScoreBoardInfoDto, "info");
        String home = miniScoreBoardInfoDto.getHome();
        if (home == null) {
            home = "0";
        }
        String away = miniScoreBoardInfoDto.getAway();
        return new Score(home, away != null ? away : "0");
    }
}
