/*
 * Base goal scorer row, with equality and hashing taken from the player name and goal count.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers

open class ScorerRow {
    open var goals: Int? = null
    open var playerName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScorerRow) return false
        if (playerName != other.playerName) return false
        if (goals != other.goals) return false
        return true
    }

    /**
     * For example, with a null name and 5 goals: 0 * 31 + 5 gives a hash of 5.
     */
    override fun hashCode(): Int {
        var result = playerName?.hashCode() ?: 0
        result = 31 * result + (goals ?: 0)
        return result
    }
}
