/*
 * Serves a user's followers page by page by delegating every PagingSource call to a
 * PaginationRepositoryImpl that fetches from the profile API. The caller starts with
 * requestFirstPage, whose request supplies the user name, and then pulls more with
 * requestNextPage. Results arrive through observe.
 */
package fortuna.feature.ticketArena.domain.userProfile

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.ticketArena.helpers.stepResult
import fortuna.feature.evlaFen.model.userProfile.EvlaFenUserProfileApi
import melnotro.paging.PagingSource
import app.userprofile.FollowersPageRequest
import fortuna.feature.evlaFen.data.userProfile.EvlaFenUserDTO

class UserProfileFollowersRepository(
    private val api: EvlaFenUserProfileApi
) : PagingSource<FollowersPageRequest, EvlaFenUserDTO> {

    /**
     * The pagination chooses page, size and query; the lambda adds the request's user name, sends
     * a null query as an empty string, and converts the response with stepResult.
     */
    private val pagination = PaginationRepositoryImpl<FollowersPageRequest, EvlaFenUserDTO, EvlaFenUserDTO>(
        { request: FollowersPageRequest, page: Int, size: Int, query: String? ->
            api.getFollowerUsers(
                request.userName,
                page,
                size,
                query.orEmpty()
            ).stepResult()
        },
        null,
        20
    )

    override fun observe() =
        pagination.observe()

    override suspend fun requestFirstPage(request: FollowersPageRequest) =
        pagination.requestFirstPage(request)

    /**
     * Takes no request, so it continues from the one last given to requestFirstPage.
     */
    override suspend fun requestNextPage() =
        pagination.requestNextPage()
}
