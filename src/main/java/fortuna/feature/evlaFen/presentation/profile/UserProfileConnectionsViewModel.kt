/*
 * Drives a paged list of a user's connections, such as followers or followed users, and handles
 * follow and unfollow taps on its rows. Subclasses supply the page flow and the fetch calls.
 * PaginationDelegate links them to a collector that maps each paging state into
 * ConnectionsUiState. A separate collector tracks login status and patches the current state in
 * place. Follow taps call the remote fetcher or remover and then rewrite the current user list.
 * The state flow stays null until the first page state is mapped.
 */
package fortuna.feature.evlaFen.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.PaginationDelegate
import melnotro.auth.UserState
import melnotro.dispatchers.AppDispatchers
import evlafen.presentation.EmptyScreenState
import app.dispatch.Localiser
import melnotro.paging.PagingSource.PagingState
import melnotro.evlafen.profile.ConnectionsUiState
import melnotro.evlafen.profile.FollowingViewModel
import melnotro.evlafen.profile.TaUserUi
import fortuna.feature.evlaFen.data.userProfile.EvlaFenUserDTO
import melnotro.evlafen.profile.UserProfileUiMapper
import melnotro.resources.Drawables
import app.result.Result2
import app.content.UserFlowAccessor
import app.userprofile.FollowersPageRequest
import app.userprofile.EvlaFenUserProfileFetcher
import app.userprofile.EvlaFenUserProfileRemover
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal abstract class UserProfileConnectionsViewModel(
    private val appDispatchers: AppDispatchers,
    private val username: String,
    private val string: Localiser,
    private val followUser: EvlaFenUserProfileFetcher,
    private val unfollowUser: EvlaFenUserProfileRemover,
    private val observeUser: UserFlowAccessor,
    private val userProfileMapper: UserProfileUiMapper,
    private val origin: UserProfileOrigins,
) : ViewModel() {

    val state: MutableStateFlow<ConnectionsUiState?> = MutableStateFlow(null)
    /**
     * The first-page request is always built from the profile username, while later pages and the
     * observed flow come entirely from the subclass hooks.
     */
    val paginationDelegate: PaginationDelegate<FollowersPageRequest, EvlaFenUserDTO> =
        PaginationDelegate(
            requestFirstBets = { fetchFirstPage(FollowersPageRequest(username)) },
            requestNextBets = { fetchNextPage() },
            observeBets = { createPageFlow() }
        )
    private var loggedIn: Boolean = false
    /**
     * This is true only when the signed-in user's username equals the profile username, meaning
     * the user is viewing their own connections. It is false when signed out and null until the
     * first login status arrives.
     */
    var currentUserFollowing: Boolean? = null
    /**
     * Set after the first mapped paging state is emitted. It decides whether a first-page reload
     * shows its spinner at the top or in the center.
     */
    private var pageLoaded: Boolean = false

    init {
        initPager()
        handleUserLoginStatusChange()
        observePageUpdates()
    }

    private fun initPager() {
        viewModelScope.launch {
            // Both this request and the collector in observePageUpdates wait the same 300 ms
            // before starting.
            delay(300)
            paginationDelegate.requestFirstPage()
        }
    }

    private fun handleUserLoginStatusChange() {
        viewModelScope.launch {
            observeUser.getUserFlow().collect { loginStatus ->
                when (loginStatus) {
                    is UserState.User -> {
                        loggedIn = true
                        currentUserFollowing = username == loginStatus.username
                    }

                    else -> {
                        currentUserFollowing = false
                        loggedIn = false
                    }
                }
                // This re-emits the existing state with only isLoggedIn replaced. Before the first
                // page state exists, the value is null, so nothing is emitted and only the flags
                // change.
                state.value?.let { state.emit(it.copy(it.users, it.loading, loggedIn, it.onFollowClicked, it.emptyState)) }
            }
        }
    }

    private fun observePageUpdates() {
        viewModelScope.launch {
            delay(300)
            // Each paging state becomes a full new ConnectionsUiState. Only Loaded and
            // LoadingFirstPage can carry an empty-screen state, and only when their data list is
            // empty.
            paginationDelegate.collectBets { paginationResult ->
                val connectionsUiState =
                    when (paginationResult) {
                        is PagingState.Failure -> ConnectionsUiState(
                            userProfileMapper.mapUsers(paginationResult.data),
                            null,
                            loggedIn,
                            ::onFollowClicked,
                            null
                        )

                        is PagingState.Loaded -> ConnectionsUiState(
                            userProfileMapper.mapUsers(paginationResult.data),
                            null,
                            loggedIn,
                            ::onFollowClicked,
                            if (paginationResult.data.isEmpty()) createEmptyState(origin)
                            else null
                        )

                        is PagingState.LoadingFirstPage -> ConnectionsUiState(
                            userProfileMapper.mapUsers(paginationResult.data),
                            if (pageLoaded) Loading.TOP else Loading.CENTER,
                            loggedIn,
                            ::onFollowClicked,
                            if (paginationResult.data.isEmpty()) createEmptyState(origin)
                            else null
                        )

                        is PagingState.LoadingNextPage -> ConnectionsUiState(
                            userProfileMapper.mapUsers(paginationResult.data),
                            Loading.BOTTOM,
                            loggedIn,
                            ::onFollowClicked,
                            null
                        )

                        else -> return@collectBets
                    }
                // The emission runs in its own coroutine, so collection continues without waiting
                // for it.
                viewModelScope.launch {
                    state.emit(connectionsUiState)
                }
                pageLoaded = true
            }
        }
    }

    fun onRefresh() {
        viewModelScope.launch { paginationDelegate.requestFirstPage() }
    }

    private fun onFollowClicked(username: String) {
        viewModelScope.launch(appDispatchers.default) {
            // The user is null only when there is no state yet. A null user is treated as not
            // followed, so the follow call runs.
            val user = (state.value?.users as List<TaUserUi>?)?.first { it.name == username }
            if (user == null || !user.isFollowing) {
                val result = followUser.fetchProfile(username)
                when (result) {
                    is Result2.Success -> {
                        state.emit(
                            updateUserList(
                                username = username,
                                isFollowing = true
                            )
                        )
                    }

                    is Result2.Failure -> onFollowError()
                }
            } else {
                val result = unfollowUser.removeProfile(username)
                when (result) {
                    is Result2.Success -> {
                        // The row is removed instead of relabelled only when the signed-in user
                        // owns this profile and isFollowersView holds. Otherwise the row stays
                        // with its button reset to follow.
                        state.emit(
                            updateUserList(
                                username = username,
                                isFollowing = false,
                                removeUser = currentUserFollowing == true && isFollowersView()
                            )
                        )
                    }

                    is Result2.Failure -> onFollowError()
                }
            }
        }
    }

    /**
     * This supplies the paging states that the collector in observePageUpdates maps. A null
     * emission falls into the branch that emits nothing.
     */
    protected abstract fun createPageFlow(): Flow<PagingState<List<EvlaFenUserDTO>>?>

    /**
     * The delegate calls this through requestFirstPage, both at startup and on refresh.
     */
    protected abstract suspend fun fetchFirstPage(request: FollowersPageRequest)

    protected abstract suspend fun fetchNextPage()

    private fun isFollowersView() = this is FollowingViewModel

    /**
     * This asks the delegate for the next page. The delegate reports progress as LoadingNextPage,
     * which shows the bottom spinner.
     */
    fun onLoadNext() {
        viewModelScope.launch { paginationDelegate.onNextPage() }
    }

    private fun onFollowError() {
        // Errors are currently ignored.
    }

    /**
     * This returns null when there is no state yet, and emitting that null clears the state. Other
     * fields are copied unchanged, so only the list of users differs.
     */
    private fun updateUserList(
        username: String,
        isFollowing: Boolean,
        removeUser: Boolean = false
    ): ConnectionsUiState? =
        state.value?.run {
            if (removeUser) {
                // Every row whose name matches is dropped, not just the first one.
                copy((users as List<TaUserUi>).filterNot { it.name == username }, loading, isLoggedIn, onFollowClicked, emptyState)
            } else {
                copy((users as List<TaUserUi>).map { user ->
                    when (user.name) {
                        // Only the matching row gets a new translated button label and follow
                        // flag. The label key is chosen by isFollowing, so a successful follow
                        // shows the already-following text.
                        username -> user.copy(
                            user.name,
                            user.inspirations,
                            string.translate(
                                if (isFollowing) StringKey.TICKET_ARENA_USER_PROFILE_ALREADY_FOLLOWING_BUTTON
                                else StringKey.TICKET_ARENA_USER_PROFILE_FOLLOW_BUTTON
                            ),
                            isFollowing
                        )

                        else -> user
                    }
                }, loading, isLoggedIn, onFollowClicked, emptyState)
            }
        }

    /**
     * This picks the empty-screen title and subtitle for the list's origin. Both variants share
     * the same icon and pass null as the last argument.
     */
    private fun createEmptyState(origins: UserProfileOrigins): EmptyScreenState =
        when (origins) {
            UserProfileOrigins.FOLLOWING -> EmptyScreenState(
                Drawables.emptyStateIcon,
                string.translate(StringKey.USER_PROFILE_FOLLOWING_EMPTY_TITLE),
                string.translate(StringKey.USER_PROFILE_FOLLOWING_EMPTY_SUBTITLE),
                null
            )

            UserProfileOrigins.FOLLOWERS -> EmptyScreenState(
                Drawables.emptyStateIcon,
                string.translate(StringKey.USER_PROFILE_FOLLOWERS_EMPTY_TITLE),
                string.translate(StringKey.USER_PROFILE_FOLLOWERS_EMPTY_SUBTITLE),
                null
            )
        }

    companion object {
        const val pageSize = 8
    }
}
