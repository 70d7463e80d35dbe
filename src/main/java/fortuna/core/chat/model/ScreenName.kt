package fortuna.core.chat.model

/** The screen the chat banner is shown on; the chat uses it to tell where the user asks for help. */
enum class ScreenName {
    ABOUT,
    ACKNOWLEDGEMENT,
    ANALYSES,
    BARCODE,
    COMBINED_JALVEDOR,
    COMBINED_JALVEDOR_HISTORY,
    CONTACT_US,
    FILTER_ANALYSES,
    FILTER_SPORTS,
    HOMEPAGE,
    LIVE_DETAIL,
    LIVE_OVERVIEW,
    LOGIN,
    MARATHON_DETAIL,
    MATCH_DETAIL,
    MISSING_TRANSLATIONS,
    NOTIFICTIONS,
    SEARCH,
    TICKET_ARENA,
    TICKET_HISTORY,
    TWO_FACTOR,
    WEB_VIEW,
}
