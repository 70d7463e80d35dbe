package cz.pelvalin.fortuna.adapters.stats

import app.io.MatchDetailStatistics
import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import fortuna.support.TableTypeMapper

/**
 * Base of the per-sport statistics controllers: the statistics to show ([data], set by the match
 * detail screen), whether the statistics page is the selected one ([selected], handed to the rows
 * that animate), the stored filter choice of a section and the ids of the rows. Each sport builds
 * its sections in buildModels.
 */
abstract class SportMarketsController : EpoxyController() {

    abstract var data: MatchDetailStatistics<*>

    @get:JvmName("selectedFlag")
    @set:JvmName("selectedFlag")
    var selected: Boolean = false

    fun getSelected(): Boolean = selected

    /** The delegate of requestModelBuildOnChange, for a controller that names itself. */
    protected fun <T> requestModelBuildOnChange(controller: EpoxyController, initialValue: T) =
        controller.requestModelBuildOnChange(initialValue)

    /**
     * The filter index stored for the section of [header]'s type and [group] (the key of
     * TableTypeMapper), or null when none was chosen yet.
     */
    fun getFilterSelection(header: FilterHeader, group: String?): Int? =
        data.selectedFilters?.get(TableTypeMapper.toKey(header.type, group)) as? Int

    /** The name of the team at [index] (0 home, else away) in the live locale, or null. */
    fun getPreviousNextLabel(index: Int, match: BaseMatch<*>?): String? {
        val participant = if (index == 0) match?.preview?.home else match?.preview?.away
        return when (val name = participant?.name) {
            is Map<*, *> -> name[ConfigurationManager.configuration?.liveLocale] as? String
            else -> name?.toString()
        }
    }

    companion object {
        /** Id of a match row in the section [prefix]: the date and both teams. */
        @JvmStatic
        fun matchTitle(prefix: String, match: MatchInfo): String =
            "$prefix${match.date}${match.home}${match.away}"

        /** Id of a mutual match row. */
        @JvmStatic
        fun resultTitle(match: MatchInfo): String = matchTitle("DUEL", match)

        /** Id of a ladder row: the section and the team's name. */
        @JvmStatic
        fun overviewTitle(prefix: String, name: Any?): String = "${prefix}OVERVIEW_ROW$name"

        /** Id of a form ladder row: the section and the team's name. */
        @JvmStatic
        fun formTitle(prefix: String, name: Any?): String = "${prefix}OVERVIEW_FORM_ROW$name"

        // The same ids under the names the sports' controllers use.
        @JvmStatic fun matchResultKey(match: MatchInfo): String = resultTitle(match)
        @JvmStatic fun resultLabel(match: MatchInfo): String = resultTitle(match)
        @JvmStatic fun duelTitle(match: MatchInfo): String = resultTitle(match)
        @JvmStatic fun duelMatchId(match: MatchInfo): String = resultTitle(match)
        @JvmStatic fun matchKey(prefix: String, match: MatchInfo): String = matchTitle(prefix, match)
        @JvmStatic fun matchLabel(prefix: String, match: MatchInfo): String = matchTitle(prefix, match)
        @JvmStatic fun previousNextTitle(prefix: String, match: MatchInfo): String = matchTitle(prefix, match)
        @JvmStatic fun matchResultId(prefix: String, match: MatchInfo): String = matchTitle(prefix, match)
        @JvmStatic fun createModelId(prefix: String, match: MatchInfo): String = matchTitle(prefix, match)
        @JvmStatic fun overviewRowKey(prefix: String, name: Any?): String = overviewTitle(prefix, name)
        @JvmStatic fun overviewLabel(prefix: String, name: Any?): String = overviewTitle(prefix, name)
        @JvmStatic fun overviewRowTitle(prefix: String, name: Any?): String = overviewTitle(prefix, name)
        @JvmStatic fun overviewRowId(prefix: String, name: Any?): String = overviewTitle(prefix, name)
        @JvmStatic fun ladderRowTitle(prefix: String, name: Any?): String = overviewTitle(prefix, name)
        @JvmStatic fun createModelId(prefix: String, name: Map<String, String>?): String = overviewTitle(prefix, name)
        @JvmStatic fun formRowKey(prefix: String, name: Any?): String = formTitle(prefix, name)
        @JvmStatic fun formLabel(prefix: String, name: Any?): String = formTitle(prefix, name)
        @JvmStatic fun formRowTitle(prefix: String, name: Any?): String = formTitle(prefix, name)
        @JvmStatic fun formRowId(prefix: String, name: Any?): String = formTitle(prefix, name)
        @JvmStatic fun createFormModelId(prefix: String, name: Any?): String = formTitle(prefix, name)
    }
}
