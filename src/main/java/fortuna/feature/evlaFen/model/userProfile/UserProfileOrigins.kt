/*
 * Two constants telling the following list apart from the followers list.
 */
package fortuna.feature.evlaFen.model.userProfile

enum class UserProfileOrigins {
    FOLLOWING,
    FOLLOWERS,
}
