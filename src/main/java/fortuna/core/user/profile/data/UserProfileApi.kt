/*
 * Declares the Retrofit endpoint that posts a list of user info objects and returns avatar list
 * items.
 */
package fortuna.core.user.profile.data

import fortuna.core.user.profile.data.model.AvatarListItemDTO
import app.avatar.UserInfoDto
import retrofit2.http.Body
import retrofit2.http.POST

internal interface UserProfileApi {
    @POST("latest/avatar/list")
    suspend fun loadAvatarList(@Body usernames: List<UserInfoDto>): List<AvatarListItemDTO>
}
