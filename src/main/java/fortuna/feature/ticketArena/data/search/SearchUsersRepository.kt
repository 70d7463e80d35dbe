package fortuna.feature.ticketArena.data.search

import melnotro.paging.PagingSource

/**
 * Paging repository keyed by a nullable String, with results typed only as Any.
 */
interface SearchUsersRepository : PagingSource<String?, Any>
