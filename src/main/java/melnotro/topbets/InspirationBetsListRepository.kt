package melnotro.topbets

import app.ticket.arena.TicketRepository2

/** Paged arena betslips listed as inspirations (the bets list the inspiration use cases take). */
interface InspirationBetsListRepository : TicketRepository2
