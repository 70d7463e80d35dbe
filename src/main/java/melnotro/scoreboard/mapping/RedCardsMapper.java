/*
 * Converts a red-card DTO into MiniScoreBoardRedCards by unboxing the nullable home and away
 * counts and using 0 for either when it is null. A null DTO throws from the Intrinsics check.
 */
package melnotro.scoreboard.mapping;

import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardRedCardsDto;

import melnotro.scoreboard.MiniScoreBoardRedCards;
import kotlin.jvm.internal.Intrinsics;

public final class RedCardsMapper {
    public final MiniScoreBoardRedCards toModel(MiniScoreBoardRedCardsDto miniScoreBoardRedCardsDto) {
        Intrinsics.checkNotNullParameter(miniScoreBoardRedCardsDto, "redCardsDto");
        Integer home = miniScoreBoardRedCardsDto.getHome();
        int intValue = home != null ? home.intValue() : 0;
        Integer away = miniScoreBoardRedCardsDto.getAway();
        return new MiniScoreBoardRedCards(away != null ? away.intValue() : 0, intValue);
    }
}
