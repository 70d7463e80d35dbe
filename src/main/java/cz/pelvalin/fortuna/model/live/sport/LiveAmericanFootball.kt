/*
 * Holds American football points per quarter and overtime for each team, and treats the overtime
 * field as the running total.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveAmericanFootball(
    val actualQuarter: Byte = 0,
    val team1Quarter1: Short = 0,
    val team1Quarter2: Short = 0,
    val team1Quarter3: Short = 0,
    val team1Quarter4: Short = 0,
    val team1Overtime: Short = 0,
    val team2Quarter1: Short = 0,
    val team2Quarter2: Short = 0,
    val team2Quarter3: Short = 0,
    val team2Quarter4: Short = 0,
    val team2Overtime: Short = 0
) : LiveMatch() {
    /**
     * Shows the stored overtime value as the team's total.
     */
    override val team1CollapsedScore: String get() {
        return team1Overtime.toString()
    }

    /**
     * Overtime points alone are the total minus the four quarters; for example, 24 minus 7, 3, 7
     * and 0 gives 7.
     */
    fun getTeam1OnlyOvertimeScore(): Int = team1Overtime - team1Quarter1 - team1Quarter2 - team1Quarter3 - team1Quarter4

    override val team2CollapsedScore: String get() {
        return team2Overtime.toString()
    }

    fun getTeam2OnlyOvertimeScore(): Int = team2Overtime - team2Quarter1 - team2Quarter2 - team2Quarter3 - team2Quarter4
}
