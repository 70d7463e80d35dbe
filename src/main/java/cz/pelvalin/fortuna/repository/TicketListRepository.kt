package cz.pelvalin.fortuna.repository

/**
 * One list of the client's tickets (history, ticket picker, claim, placed ticket: one Koin
 * instance per list name). It keeps the list settings it was created with and reads the tickets
 * through the shared [TicketFilterRepository] for the signed-in user.
 */
class TicketListRepository(
    val limit: Int,
    val clearData: Boolean,
    val singleTicket: Boolean,
    private val ticketFilterRepository: TicketFilterRepository,
    val filterKey: String,
    private val userRepository: UserRepository,
) {
    /** The first [limit] tickets of the signed-in client under this list's filter ([filterKey]). */
    fun getTickets() = ticketFilterRepository.getTickets(0, limit, filterKey)
}
