/*
 * Extends the basic scorer row with assist and point counts, and widens equality and hashing so
 * that those two values must also match.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers

open class AssistsPointsScorerRow : ScorerRow() {
    open var assists: Int? = null
    open var points: Int? = null

    /**
     * ScorerRow's check runs first, then assists and points are compared; the name and goal
     * comparisons repeat checks the superclass has already made.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssistsPointsScorerRow) return false
        if (!super.equals(other)) return false
        if (assists != other.assists) return false
        if (points != other.points) return false
        if (playerName != other.playerName) return false
        if (goals != other.goals) return false
        return true
    }

    /**
     * Each nullable count adds 0 when null, so a null count and a zero count give the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (assists ?: 0)
        result = 31 * result + (points ?: 0)
        result = 31 * result + (playerName?.hashCode() ?: 0)
        result = 31 * result + (goals ?: 0)
        return result
    }
}
