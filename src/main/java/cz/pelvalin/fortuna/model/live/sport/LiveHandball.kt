/*
 * Holds handball live counters as Bytes that default to zero; each team's collapsed score shows
 * only its total goals, not the first-half, seven-metre or disqualification counts.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveHandball(
    val team1Goals: Byte = 0,
    val team2Goals: Byte = 0,
    val half1Team1Goals: Byte = 0,
    val half1Team2Goals: Byte = 0,
    val team1Throws7M: Byte = 0,
    val team2Throws7M: Byte = 0,
    val team1Disq: Byte = 0,
    val team2Disq: Byte = 0
) : LiveMatch() {

    override val team1CollapsedScore: String get() = team1Goals.toString()

    override val team2CollapsedScore: String get() = team2Goals.toString()

}
