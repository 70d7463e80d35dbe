package fortuna.feature.ticketArena.data.search

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.SearchUserResultDto
import fortuna.feature.ticketArena.data.EvlaFenSearchUsersApi
import fortuna.feature.ticketArena.helpers.toStep
import melnotro.configuration.ArenaJalvedorController
import melnotro.paging.PagingSource
import melnotro.search.model.SearchUserResult

/**
 * Usernames matching the typed text, page by page from the usernames search; a result without a username is dropped.
 */
internal class SearchUsersRepositoryImpl(
    api: EvlaFenSearchUsersApi,
    jalvedorController: ArenaJalvedorController,
) : SearchUsersRepository,
    PagingSource<SearchUsersRequest, SearchUserResult> by PaginationRepositoryImpl(
        call = { request: SearchUsersRequest, page: Int, size: Int, _: String? ->
            api.usernames(size, page, request.searchValue).toStep()
        },
        mapper = { dto: SearchUserResultDto ->
            dto.username?.let { username ->
                SearchUserResult(
                    username,
                    dto.userIps ?: 0,
                    dto.jalvedorCount ?: 0,
                    dto.highlightIndexes.orEmpty(),
                )
            }
        },
        pageSize = jalvedorController.configuration.pageSize,
    )
