/*
 * Lists the places a details screen can be opened from, each with the string name used to identify
 * it.
 */
package fortuna.core.utils

enum class BHDetailsOrigins(val originName: String) {
    JALVEDOR("jalvedor_afterbet_dialog"),
    FORUM("forum"),
    BH_OVERVIEW("bh_overview"),
    TA("ticket_arena"),
    DEEP_LINK("deep_link"),
    UNKNOWN("unknown"),
    TICKET_SCANNER("ticket_scanner"),
    LIVE_CHAT("chat");

    companion object {
        /**
         * Matches case-insensitively, so "Forum" gives FORUM; a null or unmatched name returns
         * default.
         */
        fun findByOriginName(originName: String?, default: BHDetailsOrigins): BHDetailsOrigins {
            return BHDetailsOrigins.entries.find {
                it.originName.equals(
                    originName,
                    ignoreCase = true
                )
            } ?: default
        }
    }
}
