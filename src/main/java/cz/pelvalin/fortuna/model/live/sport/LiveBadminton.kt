/*
 * Holds badminton points per set and sets won for both teams; the collapsed score shows only the
 * points of the set in play.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveBadminton(
    val actualSet: Byte = 0,
    val team1Set1: Byte = 0,
    val team1Set2: Byte = 0,
    val team1Set3: Byte = 0,
    val team2Set1: Byte = 0,
    val team2Set2: Byte = 0,
    val team2Set3: Byte = 0,
    val team1SetsWon: Int = 0,
    val team2SetsWon: Int = 0
) : LiveMatch() {

    override val team1CollapsedScore: String get() {
        // actualSet picks the set, so 2 shows team1Set2; any value outside 1 to 3 shows "0".
        return if (actualSet == 1.toByte()) {
            team1Set1.toString()
        } else if (actualSet == 2.toByte()) {
            team1Set2.toString()
        } else if (actualSet == 3.toByte()) {
            team1Set3.toString()
        } else {
            "0"
        }
    }

    override val team2CollapsedScore: String get() {
        return if (actualSet == 1.toByte()) {
            team2Set1.toString()
        } else if (actualSet == 2.toByte()) {
            team2Set2.toString()
        } else if (actualSet == 3.toByte()) {
            team2Set3.toString()
        } else {
            "0"
        }
    }

    override val server: Byte = 0
        get() = when (field) {
            1.toByte(), 2.toByte() -> field
            else -> 0.toByte()
        }
}
