/*
 * Ladder row that adds a streak string to the base row fields. Its equality and hashing extend
 * BaseLadderRow's, so rows match only when they match as base rows and their streaks are equal.
 */
package cz.pelvalin.fortuna.model.statistics.competition.table

class FormLadderRow : BaseLadderRow() {
    var streak: String = ""

    /**
     * super.equals already compares every base field, so only the streak comparison adds anything
     * new.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormLadderRow) return false
        if (!super.equals(other)) return false
        if (streak != other.streak) return false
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
     * The base fields are folded in twice, once through super and once directly. Either way the
     * result stays consistent with equals, because both depend on the same fields.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + streak.hashCode()
        result = 31 * result + rank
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
