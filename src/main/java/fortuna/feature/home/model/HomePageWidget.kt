/*
 * Enumerates eleven home page widget kinds; declaration order fixes each ordinal.
 */
package fortuna.feature.home.model

enum class HomePageWidget {
    TOP_EVENTS,
    LIVE_EVENTS,
    TOP_COMPETITIONS,
    UPCOMING_EVENTS,
    CROSS_SELL,
    CAROUSEL,
    KYC,
    MARATHONS,
    TICKET_ARENA,
    PREMADE_AKO,
    QUICK_NAVIGATION
}
