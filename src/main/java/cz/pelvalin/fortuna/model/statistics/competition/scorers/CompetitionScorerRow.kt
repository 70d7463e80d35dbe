/*
 * Goal scorer row tagged with a team name map. It extends ScorerRow's equality and hashing with
 * that map.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers

class CompetitionScorerRow : ScorerRow() {
    var teamName: Map<String, String>? = null

    /**
     * Rows match only when the other object is also a CompetitionScorerRow and the super check and
     * the team maps both agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionScorerRow) return false
        if (!super.equals(other)) return false
        if (teamName != other.teamName) return false
        if (playerName != other.playerName) return false
        if (goals != other.goals) return false
        return true
    }

    /**
     * A null teamName adds 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (teamName?.hashCode() ?: 0)
        result = 31 * result + (playerName?.hashCode() ?: 0)
        result = 31 * result + (goals ?: 0)
        return result
    }
}
