/*
 * Holds a loaded profile's creditedIps, follow state, and following and follower counts.
 */
package fortuna.feature.evlaFen.data.userProfile

data class LoadUserProfileResponse(
    val creditedIps: Int,
    val following: Boolean,
    val followingCount: Int,
    val followerCount: Int,
)
