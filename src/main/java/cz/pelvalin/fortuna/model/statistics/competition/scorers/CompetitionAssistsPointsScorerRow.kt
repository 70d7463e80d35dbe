/*
 * Scorer row with assists, points and a team name map. Equality and hashing build on
 * AssistsPointsScorerRow, so a match also needs equal team maps.
 */
package cz.pelvalin.fortuna.model.statistics.competition.scorers

class CompetitionAssistsPointsScorerRow : AssistsPointsScorerRow() {
    var teamName: Map<String, String>? = null

    /**
     * The superclass check already covers assists, points, name and goals, so only the team map
     * comparison adds anything new here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionAssistsPointsScorerRow) return false
        if (!super.equals(other)) return false
        if (teamName != other.teamName) return false
        if (assists != other.assists) return false
        if (points != other.points) return false
        if (playerName != other.playerName) return false
        if (goals != other.goals) return false
        return true
    }

    /**
     * The super hash already mixes in assists, points, name and goals, and folding them in again
     * keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (teamName?.hashCode() ?: 0)
        result = 31 * result + (assists ?: 0)
        result = 31 * result + (points ?: 0)
        result = 31 * result + (playerName?.hashCode() ?: 0)
        result = 31 * result + (goals ?: 0)
        return result
    }
}
