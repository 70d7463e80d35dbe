/*
 * The two kinds of top-ticket list a TopTicketsViewModel subclass shows.
 */
package fortuna.feature.ticketArena.presentation

enum class TopType {
    WINNERS, LOSERS
}
