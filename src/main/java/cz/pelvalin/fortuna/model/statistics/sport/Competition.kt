package cz.pelvalin.fortuna.model.statistics.sport

import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadder

/** Statistics of a competition; the subclass the API method names decides how the answer is read. */
sealed class Competition {
    val tables: List<CompetitionTable>? = null

    class Football : Competition()
    class Basketball : Competition()
    class Baseball : Competition()
    class Volleyball : Competition()
    class Floorball : Competition()
    class Hockey : Competition()
    class Handball : Competition()
    class Futsal : Competition()
    class Tennis : Competition() {
        val ladders: List<TennisLadder>? = null
    }
}
