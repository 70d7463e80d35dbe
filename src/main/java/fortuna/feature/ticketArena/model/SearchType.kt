package fortuna.feature.ticketArena.model

/** What a sport search result or a suggested market points at; CMS types are read by constant name. */
enum class SearchType {
    SPORT,
    CATEGORY,
    TOURNAMENT,
    COMPETITION,
}
