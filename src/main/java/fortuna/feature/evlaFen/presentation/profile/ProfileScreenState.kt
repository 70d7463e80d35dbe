package fortuna.feature.evlaFen.presentation.profile

/** The header of the (new design) tipster profile: nothing yet, or the loaded profile. */
sealed interface ProfileScreenState {
    /** No profile loaded (yet). */
    data object ProfileScreenEmpty : ProfileScreenState

    /**
     * The loaded profile: the counts with their labels (each opens its tab), the follow button (shown for another
     * user than the logged-in one), the privacy bubble and the hot badge.
     */
    data class ProfileScreenData(
        val username: String,
        val creditedIps: String,
        val followingCount: String,
        val followerCount: String,
        val inspirationalPostLabel: String,
        val followersLabel: String,
        val followingLabel: String,
        val isUserFollowed: Boolean,
        val followCtaLabel: String,
        val followedCtaLabel: String,
        val gdprInspirationsLabel: String,
        val gdprFollowersLabel: String,
        val shouldDisplayBubble: Boolean,
        val shouldDisplayFollowButton: Boolean,
        val isHotUser: Boolean,
        val onInspirationsClick: () -> Unit,
        val onFollowersClick: () -> Unit,
        val onFollowingClick: () -> Unit,
        val onBubbleCtaClicked: () -> Unit,
        val onFollowOrUnfollowClicked: () -> Unit,
    ) : ProfileScreenState
}
