package cz.pelvalin.fortuna.model.statistics.match.duel

/** A played match with its result for the team in focus (win, draw or loss key). */
open class MatchInfoResult : MatchInfo() {
    val resultKey: String? = null
}
