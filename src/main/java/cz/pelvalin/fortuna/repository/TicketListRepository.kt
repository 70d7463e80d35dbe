package cz.pelvalin.fortuna.repository

/**
 * One list of the client's tickets (history, ticket picker, claim, placed ticket: one Koin
 * instance per list name). It keeps the list settings it was created with and reads the tickets
 * through the shared [TicketFilterRepository] for the signed-in user.
 */
class TicketListRepository(
    val int: Int,
    val boolean1: Boolean,
    val boolean2: Boolean,
    private val ticketFilterRepository: TicketFilterRepository,
    val string: String,
    private val userRepository: UserRepository,
) {
    /** The first [int] tickets of the signed-in client under this list's filter ([string], its key). */
    fun getTickets() = ticketFilterRepository.getTickets(0, int, string)
}
