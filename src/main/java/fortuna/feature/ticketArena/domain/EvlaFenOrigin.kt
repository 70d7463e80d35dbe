/*
 * Lists the origins with a string value for each; anonymousTicketOwner defaults to false and is
 * set to true only for BIG_WIN and NEAR_MISS.
 */
package fortuna.feature.ticketArena.domain

enum class EvlaFenOrigin(
    val value: String,
    val anonymousTicketOwner: Boolean = false
) {
    MAIN_NAVIGATION("main_navigation"),
    SEE_ALL("see_all"),
    AFTER_BET_DIALOG("after_bet_dialog"),
    LINK("link"),
    JALVEDOR_HISTORY("jalvedor_history"),
    JALVEDOR_OVERVIEW("jalvedor_overview"),
    PROFILE("profile"),
    LEADERBOARD("leaderboard"),
    BIG_WIN("big_win", anonymousTicketOwner = true),
    NEAR_MISS("near_miss", anonymousTicketOwner = true),
    EVALUATED("evaluated"),
    INSPIRATION_SCREEN("inspiration_screen"),
    /**
     * Its string value differs from the constant's name.
     */
    WIDGET("homepage_widget"),
    FAQ("faq")
}
