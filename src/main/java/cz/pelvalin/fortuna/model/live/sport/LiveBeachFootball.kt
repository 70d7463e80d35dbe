/*
 * Holds a live beach football score as goal counts per period for both teams, with the fourth
 * period field carrying the running total. The collapsed scores show that total, and the overtime
 * getters derive extra-time goals by subtraction.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveBeachFootball(
        val period: Byte = 0,
        val goalsTeam1Period1: Byte = 0,
        val goalsTeam1Period2: Byte = 0,
        val goalsTeam1Period3: Byte = 0,
        val goalsTeam1Period4: Byte = 0, // 4 period is actual score
        val goalsTeam2Period1: Byte = 0,
        val goalsTeam2Period2: Byte = 0,
        val goalsTeam2Period3: Byte = 0,
        val goalsTeam2Period4: Byte = 0
) : LiveMatch() {

    override val team1CollapsedScore: String
        get() = getGoalsTeam1().toString()

    override val team2CollapsedScore: String
        get() = getGoalsTeam2().toString()

    fun getGoalsTeam1(): Byte {
        return this.goalsTeam1Period4
    }

    fun getGoalsTeam1Overtime(): Byte {
        // Goals outside the first three periods, e.g. periods 2, 1, 1 and total 5 give 1.
        return (goalsTeam1Period4 - goalsTeam1Period1 - goalsTeam1Period2 - goalsTeam1Period3).toByte()
    }

    fun getGoalsTeam2(): Byte {
        return this.goalsTeam2Period4
    }

    fun getGoalsTeam2Overtime(): Byte {
        return (goalsTeam2Period4 - goalsTeam2Period1 - goalsTeam2Period2 - goalsTeam2Period3).toByte()
    }
}
