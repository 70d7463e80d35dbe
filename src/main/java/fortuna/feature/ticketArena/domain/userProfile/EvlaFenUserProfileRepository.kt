/*
 * Wraps the user profile API for following, unfollowing and loading a profile, with every request
 * going through apiCall. Follow and unfollow return their outcome through toResult2, while the
 * profile load is exposed as a flow.
 */
package fortuna.feature.ticketArena.domain.userProfile

import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.feature.evlaFen.data.userProfile.LoadUserProfileResponse
import fortuna.feature.evlaFen.model.userProfile.EvlaFenUserProfileApi
import app.result.ResultKt.toResult2
import kotlinx.coroutines.flow.flow

class EvlaFenUserProfileRepository(
    private val api: EvlaFenUserProfileApi
) {
    suspend fun followUser(userName: String) =
        toResult2(apiCall { api.followUser(userName) })

    // Emits the profile only when the call succeeds; failures complete the flow empty.
    suspend fun loadUserProfileInfo(userName: String) = flow<LoadUserProfileResponse> {
        // The request runs each time the returned flow is collected, not when loadUserProfileInfo
        // is called.
        val result = apiCall { api.loadUserInfo(userName) }
        if (result is ApiResult.Success) {
            emit(result.data)
        }
    }

    suspend fun unfollowUser(userName: String) =
        toResult2(apiCall { api.unfollowUser(userName) })
}
