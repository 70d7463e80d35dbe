package fortuna.feature.ticketArena.data.search

import melnotro.paging.PagingSource
import melnotro.search.model.SearchUserResult

/**
 * Paging repository of the usernames matching a SearchUsersRequest.
 */
interface SearchUsersRepository : PagingSource<SearchUsersRequest, SearchUserResult>
