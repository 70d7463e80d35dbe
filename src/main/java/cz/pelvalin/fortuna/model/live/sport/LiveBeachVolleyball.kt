/*
 * Holds a live beach volleyball score as points per set for up to five sets, plus sets won, and
 * shows only the points of the set named by actualSet as each team's collapsed score.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveBeachVolleyball(
        val actualSet: Byte = 0,
        val team1Set1: Byte = 0,
        val team1Set2: Byte = 0,
        val team1Set3: Byte = 0,
        val team1Set4: Byte = 0,
        val team1Set5: Byte = 0,
        val team2Set1: Byte = 0,
        val team2Set2: Byte = 0,
        val team2Set3: Byte = 0,
        val team2Set4: Byte = 0,
        val team2Set5: Byte = 0,
        val team1SetsWon: Int = 0,
        val team2SetsWon: Int = 0
) : LiveMatch() {

    override val server: Byte = 0

    // Only team 1 or team 2 is a valid server, anything else means none
        get() {
        return when (field) {
            1.toByte(), 2.toByte() -> field
            else -> 0.toByte()
        }
    }

    override val team1CollapsedScore: String
        get() = when (actualSet.toInt()) {
            1 -> team1Set1.toString()
            2 -> team1Set2.toString()
            3 -> team1Set3.toString()
            4 -> team1Set4.toString()
            5 -> team1Set5.toString()
            else -> "0"
        }

    override val team2CollapsedScore: String
        get() = when (actualSet.toInt()) {
            1 -> team2Set1.toString()
            2 -> team2Set2.toString()
            3 -> team2Set3.toString()
            4 -> team2Set4.toString()
            5 -> team2Set5.toString()
            else -> "0"
        }
}
