/*
 * Snooker scoreboard whose collapsed score is each side's team1Match or team2Match count, as text.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveSnooker(
    val team1Match: Byte = 0,
    val team2Match: Byte = 0
) : LiveMatch() {
    override val team1CollapsedScore: String
        get() = team1Match.toString()

    override val team2CollapsedScore: String
        get() = team2Match.toString()
}
