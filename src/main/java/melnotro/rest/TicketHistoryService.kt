package melnotro.rest

/** A REST service remoteModule registers by type; the ticket history goes through JalvedorHistoryApi. */
class TicketHistoryService
