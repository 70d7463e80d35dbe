/*
 * Builds and publishes the header state for a user profile screen and handles tab switching,
 * following, unfollowing and dismissing an info bubble. On creation it starts loading the profile
 * (and, when the hot-user feature is on, the avatar data for that username). It then combines the
 * loaded profile, the signed-in user and the saved avatar entries into a ProfileScreenState on
 * headerData. Click callbacks inside that state call back into this view model. Follow and
 * unfollow patch the current header in place rather than reloading it, and the following field
 * records which of the two a click should trigger.
 */
package fortuna.feature.evlaFen.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.data.userProfile.LoadUserProfileResponse
import melnotro.auth.UserState
import app.profile.HotUserConfig
import app.profile.ProfileBrandSync
import app.profile.ProfileObserver
import app.dispatch.Localiser
import melnotro.profile.EvlaFenUserProfileArgs
import app.result.Result2
import cz.pelvalin.fortuna.persistence.PersistentData
import app.avatar.AvatarListItem
import kotlinx.coroutines.flow.Flow
import app.content.UserFlowAccessor
import app.userprofile.EvlaFenUserProfileFetcher
import app.userprofile.EvlaFenUserProfileRemover
import app.userprofile.EvlaFenUserProfileUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class UserProfileHeaderViewModelNew(
    private val args: EvlaFenUserProfileArgs,
    private val string: Localiser,
    private val unfollowUser: EvlaFenUserProfileRemover,
    private val followUser: EvlaFenUserProfileFetcher,
    private val observeUser: UserFlowAccessor,
    private val loadUserProfileInfo: EvlaFenUserProfileUpdater,
    private val persistentDataProvider: PersistentData,
    private val loadAvatarList: ProfileBrandSync,
    private val observeAvatarList: ProfileObserver,
    isHotUserEnabled: HotUserConfig,
) : ViewModel() {

    /**
     * Holds the last known follow status. It is set from each non-null profile and after each
     * successful follow or unfollow, and the follow button reads it at click time rather than the
     * value captured when the state was built.
     */
    private var following: Boolean? = null
    /**
     * Taken once from the navigation args and used for every load, lookup and follow call in this
     * view model.
     */
    private var username = args.user.username
    val headerData = MutableStateFlow<ProfileScreenState?>(null)
    val tabMode = MutableStateFlow(TabMode.Inspirations)
    /**
     * Stays null until the first response arrives; createHeaderData maps null to
     * ProfileScreenEmpty.
     */
    private val userProfileState = MutableStateFlow<LoadUserProfileResponse?>(null)

    enum class TabMode {
        Inspirations,
        Followers,
        Following,
    }

    companion object {}

    init {
        // The brand update fills the map read by observeAvatarList, which is where isHotUser comes
        // from; when the feature is off, that map may hold no entry and isHotUser falls back to
        // false.
        if (isHotUserEnabled.isHotUserEnabled()) {
            viewModelScope.launch {
                loadAvatarList.updateProfileBrands(listOf(username))
            }
        }
        // Forwards every response into userProfileState so the combine below recomputes the header
        // each time the profile reloads.
        viewModelScope.launch {
            loadUserProfileInfo.updateProfile(username).collect {
                userProfileState.emit(it)
            }
        }

        // Runs in its own coroutine because collecting the combined flow suspends for as long as
        // its sources stay active.
        viewModelScope.launch(Dispatchers.IO) {
            createHeaderData(username)
        }
    }

    private fun changeTabMode(mode: TabMode) {
        viewModelScope.launch {
            tabMode.emit(mode)
        }
    }

    private suspend fun createHeaderData(username: String) {
        // Emits only after all three flows have produced a value, then rebuilds the whole state on
        // any change, re-reading the bubble flag and translations each time.
        combine(
            userProfileState,
            observeUser.getUserFlow(),
            @Suppress("UNCHECKED_CAST")
            (observeAvatarList.observeProfile() as Flow<Map<String, AvatarListItem?>>),
        ) { profile, currentUser, savedProfiles ->
            if (profile == null) return@combine ProfileScreenState.ProfileScreenEmpty

            following = profile.following

            // The follow button shows only for a signed-in user viewing someone else. For example,
            // signed-in "anna" viewing "anna" gives false, and a signed-out viewer also gives
            // false.
            ProfileScreenState.ProfileScreenData(
                username = username,
                creditedIps = profile.creditedIps.toString(),
                followingCount = profile.followingCount.toString(),
                followerCount = profile.followerCount.toString(),
                inspirationalPostLabel = string.translate(
                    StringKey.TICKET_ARENA_USER_PROFILE_INSPIRATIONS,
                ),
                followersLabel = string.translate(
                    StringKey.TICKET_ARENA_USER_PROFILE_FOLLOWERS,
                ),
                followingLabel = string.translate(
                    StringKey.TICKET_ARENA_USER_PROFILE_FOLLOWING,
                ),
                isUserFollowed = profile.following,
                followCtaLabel = string.translate(
                    StringKey.TICKET_ARENA_USER_PROFILE_FOLLOW_BUTTON,
                ),
                followedCtaLabel = string.translate(
                    StringKey.TICKET_ARENA_USER_PROFILE_ALREADY_FOLLOWING_BUTTON,
                ),
                gdprInspirationsLabel = string.translate(
                    StringKey.TICKET_ARENA_USER_PROFILE_BUBBLE_PRIMARY,
                ),
                gdprFollowersLabel = string.translate(
                    StringKey.TICKET_ARENA_USER_PROFILE_BUBBLE_SECONDARY,
                ),
                shouldDisplayBubble = persistentDataProvider.getUserBubble(),
                shouldDisplayFollowButton = when (currentUser) {
                    is UserState.User -> username != currentUser.username
                    else -> false
                },
                isHotUser = savedProfiles[username]?.hotUser ?: false,
                onInspirationsClick = { changeTabMode(TabMode.Inspirations) },
                onFollowersClick = { changeTabMode(TabMode.Followers) },
                onFollowingClick = { changeTabMode(TabMode.Following) },
                onBubbleCtaClicked = { clearHeaderState() },
                onFollowOrUnfollowClicked = {
                    if (following == false) follow(username) else unfollow(username)
                },
            )
        }.collect {
            headerData.emit(it)
        }
    }

    private fun follow(username: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // On success, both the field and the displayed flag change. If headerData does not
            // currently hold ProfileScreenData, the safe cast and copy produce null, and null is
            // emitted.
            when (followUser.fetchProfile(username)) {
                is Result2.Success -> {
                    following = true
                    headerData.emit(
                        (headerData.value as? ProfileScreenState.ProfileScreenData)?.copy(
                            isUserFollowed = true,
                        ),
                    )
                }
                is Result2.Failure -> {
                    // A failure leaves following and headerData unchanged.
                    onFollowFailed()
                }
            }
        }
    }

    private fun clearHeaderState() {
        // Hides the bubble in the current state and persists false, so later recomputations that
        // re-read getUserBubble keep it hidden.
        headerData.value = (headerData.value as? ProfileScreenState.ProfileScreenData)?.copy(
            shouldDisplayBubble = false,
        )
        persistentDataProvider.setUserBubble(false)
    }

    private fun onFollowFailed() {
        // Failures are currently not reported to the user.
    }

    private fun unfollow(username: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Mirrors follow: success sets following to false and clears isUserFollowed, and
            // failure changes nothing.
            when (unfollowUser.removeProfile(username)) {
                is Result2.Success -> {
                    following = false
                    headerData.emit(
                        (headerData.value as? ProfileScreenState.ProfileScreenData)?.copy(
                            isUserFollowed = false,
                        ),
                    )
                }
                is Result2.Failure -> {
                    onFollowFailed()
                }
            }
        }
    }
}
