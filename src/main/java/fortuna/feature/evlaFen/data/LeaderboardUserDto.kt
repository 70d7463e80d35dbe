/*
 * Holds one leaderboard entry as parsed by Gson; every field is nullable and defaults to null, so
 * an absent JSON key leaves it null.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName

data class LeaderboardUserDto(
    @SerializedName("username")
    val username: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("brand")
    val brand: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("creditedIps")
    val creditedIps: Int? = null,

    @SerializedName("jalvedorCount")
    val jalvedorCount: Int? = null
)
