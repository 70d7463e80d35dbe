/*
 * Serves the users a profile follows, page by page, in the same way as the followers source,
 * through a PaginationRepositoryImpl over the profile API. It reuses FollowersPageRequest as its
 * request type, and requestNextPage continues from the request given to requestFirstPage.
 */
package fortuna.feature.ticketArena.domain.userProfile

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.ticketArena.helpers.stepResult
import fortuna.feature.evlaFen.model.userProfile.EvlaFenUserProfileApi
import melnotro.paging.PagingSource
import app.userprofile.FollowersPageRequest
import fortuna.feature.evlaFen.data.userProfile.EvlaFenUserDTO

class UserProfileFollowingRepository(
    private val api: EvlaFenUserProfileApi
) : PagingSource<FollowersPageRequest, EvlaFenUserDTO> {

    /**
     * Unlike the followers source, the query is passed on unchanged, so a null query reaches
     * getFollowingUsers as null.
     */
    private val pagination = PaginationRepositoryImpl<FollowersPageRequest, EvlaFenUserDTO, EvlaFenUserDTO>(
        { request: FollowersPageRequest, page: Int, size: Int, query: String? ->
            api.getFollowingUsers(
                request.userName,
                page,
                size,
                query
            ).stepResult()
        },
        null,
        20
    )

    override fun observe() =
        pagination.observe()

    override suspend fun requestFirstPage(request: FollowersPageRequest) =
        pagination.requestFirstPage(request)

    override suspend fun requestNextPage() =
        pagination.requestNextPage()
}
