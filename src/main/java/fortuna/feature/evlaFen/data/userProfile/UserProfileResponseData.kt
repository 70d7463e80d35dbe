/*
 * Pairs paging info with a nullable user list, which Gson fills from the JSON key results.
 */
package fortuna.feature.evlaFen.data.userProfile

import com.google.gson.annotations.SerializedName

data class UserProfileResponseData(
    val pagingInfo: PagingInfo,
    @SerializedName("results")
    val users: List<EvlaFenUserDTO>? = emptyList(),
)
