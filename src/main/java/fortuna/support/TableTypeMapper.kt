package fortuna.support

import cz.pelvalin.fortuna.model.statistics.competition.table.BaseLadderRow
import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable
import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.competition.table.RankFlag
import cz.pelvalin.fortuna.model.statistics.view.TableType

/**
 * Keys under which a statistics section is stored as collapsed or favourite (per sport, see PersistentData):
 * the table type name followed by the table group, if any, e.g. "POINTS" or "POINTSGroup A".
 */
object TableTypeMapper {
    fun toKey(type: TableType, group: String?): String = type.name + group.orEmpty()

    /** Same as toKey. */
    fun statsKey(type: TableType, group: String?): String = toKey(type, group)

    /** Same as toKey. */
    fun tableKey(type: TableType, group: String?): String = toKey(type, group)

    /** Same as toKey. */
    fun getKey(type: TableType, group: String?): String = toKey(type, group)

    /**
     * The rank flags (promotion, relegation, ...) shown in the legend under a ladder: each flag of a row that displays
     * one, once, in the order of the rows; null when no row has one.
     */
    fun rankFlags(rows: List<BaseLadderRow>): List<RankFlag>? =
        rows.filter { it.displayRankFlag }.mapNotNull { it.rankFlag }.distinct().takeIf { it.isNotEmpty() }

    /** Same as rankFlags. */
    fun getRankFlags(rows: List<BaseLadderRow>): List<RankFlag>? = rankFlags(rows)

    /** Same as rankFlags. */
    fun toRankFlags(rows: List<BaseLadderRow>): List<RankFlag>? = rankFlags(rows)

    /**
     * Marks (focus) the ladder rows of the two participants of the match in every table of its competition, so the
     * statistics screen highlights them; the other rows lose the mark.
     */
    fun map(tables: List<CompetitionTable>?, preview: BaseMatch.Preview<*>?) {
        val participants = listOfNotNull(preview?.home?.name, preview?.away?.name)
        tables?.forEach { table ->
            listOfNotNull(table.overall, table.home, table.away, table.form).forEach { ladder ->
                ladder.rows?.forEach { row -> row.focus = row.name != null && participants.any { it == row.name } }
            }
        }
    }
}
