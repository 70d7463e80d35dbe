package fortuna.feature.ticketArena.model

/** Offer a sport search result belongs to. */
enum class SearchEventKind {
    PREMATCH,
    LIVE,
    IVG,
}
