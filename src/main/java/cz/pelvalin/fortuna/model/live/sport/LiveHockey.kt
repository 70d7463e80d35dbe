/*
 * Holds hockey live counters per team and period as Bytes that default to zero. The collapsed
 * score and both overtime helpers read the Period4 goal totals.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveHockey(
    val period: Byte = 0,
    val goalsTeam1Period1: Byte = 0,
    val goalsTeam1Period2: Byte = 0,
    val goalsTeam1Period3: Byte = 0,
    val goalsTeam2Period1: Byte = 0,
    val goalsTeam2Period2: Byte = 0,
    val goalsTeam2Period3: Byte = 0,
    val penaltyTeam1Period4: Byte = 0,
    val penaltyTeam2Period4: Byte = 0,
    val goalsTeam1: Byte = 0,
    val goalsTeam2: Byte = 0,
    val goalsTeam1Period4: Byte = 0,
    val goalsTeam2Period4: Byte = 0
) : LiveMatch() {

    /**
     * Byte subtraction yields an Int, which is narrowed back to Byte; for example,
     * goalsTeam1Period4 = 4 and goalsTeam1 = 3 give 1.
     */
    fun getGoalsTeam1OnlyOvertime(): Byte {
        return (goalsTeam1Period4 - goalsTeam1).toByte();
    }

    fun getGoalsTeam2OnlyOvertime(): Byte {
        return (goalsTeam2Period4 - goalsTeam2).toByte();
    }

    /**
     * Shows the Period4 total, not goalsTeam1, so the displayed score includes any overtime goals.
     */
    override val team1CollapsedScore: String get() = goalsTeam1Period4.toString()

    override val team2CollapsedScore: String get() = goalsTeam2Period4.toString()

}
