package fortuna.feature.ticketArena.data.search

import melnotro.paging.PaginationRepository

/**
 * Paging repository keyed by a nullable String, with results typed only as Any.
 */
interface SearchUsersRepository : PaginationRepository<String?, Any>
