/*
 * Pairs each prematch page kind with a distinct integer view-type code.
 */
package fortuna.feature.prematch.presentation.model

enum class PageType(val viewTypeCode: Int) {
    MARKETS(viewTypeCode = 0),
    GENERIC_STATS(viewTypeCode = 1),
    UFC_STATS(viewTypeCode = 2),
    ANALYSIS(viewTypeCode = 3),
    BET_BUILDER(viewTypeCode = 4),
    STAKE_SPLIT(viewTypeCode = 5);

    companion object {
        /**
         * Scans all entries in order, so an unmatched code yields null rather than throwing.
         */
        fun fromViewTypeCode(viewTypeCode: Int): PageType? = values().find { it.viewTypeCode == viewTypeCode }
    }
}
