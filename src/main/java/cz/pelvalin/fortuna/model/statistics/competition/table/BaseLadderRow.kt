/*
 * Mutable row of a competition ladder: rank, flag, localized name and win, loss, tie and overtime
 * counts. Subclasses reuse its equals and hashCode. The focus and rating fields are not part of
 * either.
 */
package cz.pelvalin.fortuna.model.statistics.competition.table

open class BaseLadderRow {
    open var rank: Int = 0
    open var rankFlag: RankFlag? = null
    open var name: Map<String, String>? = null
    open var displayRankFlag: Boolean = true
    open var won: Int = 0
    open var lost: Int = 0
    open var tie: Int? = null
    open var wonOvertime: Int? = null
    open var lostOvertime: Int? = null
    open var focus: Boolean = false
    /** The team's rating in the competition, where the sport keeps one (basketball). */
    open var rating: Double? = null

    /**
     * This is true whenever tie has any value, including 0, and false only when tie is null.
     */
    open val isTiePossible: Boolean
        get() = tie != null

    /**
     * All nine compared fields must match. A row that differs only in focus or rating counts as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseLadderRow) return false
        if (rank != other.rank) return false
        if (rankFlag != other.rankFlag) return false
        if (name != other.name) return false
        if (displayRankFlag != other.displayRankFlag) return false
        if (won != other.won) return false
        if (lost != other.lost) return false
        if (tie != other.tie) return false
        if (wonOvertime != other.wonOvertime) return false
        if (lostOvertime != other.lostOvertime) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier chain. Each nullable Int adds 0 when null, so a null tie and a
     * tie of 0 hash alike while still comparing unequal.
     */
    override fun hashCode(): Int {
        var result = rank
        result = 31 * result + (rankFlag?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + displayRankFlag.hashCode()
        result = 31 * result + won
        result = 31 * result + lost
        result = 31 * result + (tie ?: 0)
        result = 31 * result + (wonOvertime ?: 0)
        result = 31 * result + (lostOvertime ?: 0)
        return result
    }
}
