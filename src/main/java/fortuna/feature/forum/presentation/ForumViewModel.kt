/*
 * Turns the repository's forum posts and the login state into one screen state for the UI. In
 * init, repository.posts is combined with the login flow. For each pair, collectLatest chooses a
 * loading, empty/error or data state, stores the built list in itemStates, and then takes the last
 * sent post from the repository to emit a scroll target. Likes, flags, expansion and paging are
 * lambdas placed inside the item states, and each one forwards to the repository. The screen reads
 * two flows, state and scrollTargetFlow.
 */
package fortuna.feature.forum.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.forum.data.BaseForumPost
import fortuna.core.forum.data.ForumPost
import fortuna.core.forum.data.ShowRestForumPost
import fortuna.core.forum.domain.ForumLoadingState
import fortuna.core.forum.presentation.ForumItemState
import fortuna.core.localisation.domain.StringKey
import melnotro.auth.UserState
import melnotro.dateformat.DateFormatter
import melnotro.forum.ForumItemActions
import melnotro.forum.ForumListItem
import melnotro.forum.ForumNextItemState
import melnotro.forum.ForumScreenState
import melnotro.forum.PopupAction
import melnotro.forumdata.ForumRepository
import app.dispatch.Localiser
import melnotro.resources.Icons
import app.content.StringSupplier
import app.content.UserStateRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForumViewModel(
    val string: Localiser,
    private val dateTimeFormat: DateFormatter,
    private val getUserNick: StringSupplier,
    private val repository: ForumRepository,
    private val userState: UserStateRepository,
) : ViewModel() {

    /**
     * Holds the last list built for a data state. It is reset to null whenever posts are missing
     * or empty.
     */
    private var itemStates: List<ForumListItem>? = null
    private val mutableState = MutableStateFlow<ForumScreenState>(ForumScreenState.LoadingFirstPage.INSTANCE)
    private var filter = ""
    /**
     * The initial -1 means no target. Afterwards only indexes of 0 or more are emitted.
     */
    private val scrollTarget = MutableStateFlow(ScrollIndex(-1))
    val events = repository.events
    /**
     * Set directly by setActionsEnabled, and flipped by the toggle lambda built in
     * getForumItemActions.
     */
    val actionsEnabled = MutableStateFlow(false)

    val scrollTargetFlow: StateFlow<ScrollIndex> = scrollTarget

    val state: StateFlow<ForumScreenState> get() = mutableState

    init {
        viewModelScope.launch {
            // loggedIn is true for every UserState except NotLoggedIn.
            repository.posts.combine(userState.loginFlow) { postsResult, userState ->
                Pair(postsResult, userState !is UserState.NotLoggedIn)
            }.collectLatest { (postsResult, loggedIn) ->
                mutableState.update {
                    // Order matters here. INITIAL_LOADING is checked first, so loading shows even
                    // when posts are present. A null postsResult makes isNullOrEmpty true and its
                    // state is not ERROR, so it gets the no-data texts.
                    when {
                        postsResult?.state == ForumLoadingState.INITIAL_LOADING -> ForumScreenState.LoadingFirstPage.INSTANCE
                        postsResult?.posts.isNullOrEmpty() -> {
                            this@ForumViewModel.itemStates = null
                            if (postsResult?.state == ForumLoadingState.ERROR) {
                                // The error placeholder has an empty body. Both placeholders retry
                                // through reload.
                                ForumScreenState.Empty(
                                    string.translate(StringKey.FORUM_PLACEHOLDER_ERROR),
                                    "",
                                    string.translate(StringKey.FORUM_PLACEHOLDER_NODATA_TRY_AGAIN).uppercase(),
                                    { reload() }
                                )
                            } else {
                                ForumScreenState.Empty(
                                    string.translate(StringKey.FORUM_PLACEHOLDER_HEADER_NODATA),
                                    string.translate(StringKey.FORUM_PLACEHOLDER_NODATA),
                                    string.translate(StringKey.FORUM_PLACEHOLDER_NODATA_TRY_AGAIN).uppercase(),
                                    { reload() }
                                )
                            }
                        }
                        else -> {
                            // Posts whose type toItemState does not handle are dropped here. The
                            // next-page callback is passed only when hasNext is true.
                            itemStates = (postsResult?.posts as List<BaseForumPost>?).getItemsState()
                            ForumScreenState.Data(
                                itemStates as ImmutableList<ForumListItem>,
                                null,
                                if (postsResult?.hasNext == true) ::requestNextPage else null,
                                string.translate(StringKey.FORUM_FEED_NEW_POSTS).uppercase(),
                                getForumItemActions(loggedIn)
                            )
                        }
                    }
                }

                // Scroll to the just sent reply; a new root post scrolls to the top.
                repository.popLastSendPost()?.also { post ->
                    val scrollIndex = if (post.parent != null) {
                        // A reply is matched by author, body and parent, and the first match wins.
                        // With two identical replies the earlier index is used. With no match the
                        // result is -1, and nothing is emitted.
                        postsResult?.posts.orEmpty().indexOfFirst { item ->
                            item is ForumPost && item.author == post.author &&
                            item.body == post.body && post.parent == item.parent
                        }
                    } else 0
                    if (scrollIndex >= 0) {
                        scrollTarget.emit(ScrollIndex(index = scrollIndex))
                    }
                }
            }
        }
    }

    /**
     * A ShowRestForumPost becomes an expand button. postCount serves both as the plural selector
     * and as the format argument, so 3 hidden posts picks the plural form and shows 3. Other
     * subclasses return null.
     */
    private fun BaseForumPost.toItemState(): ForumListItem? = when (this) {
        is ForumPost -> {
            ForumItemState(
                id = id,
                updated = dateTimeFormat.formatRelative(created),
                author = author,
                nickname = nickname,
                body = when {
                    // Blocked posts show the flagged-post text instead of their body. A null body
                    // shows as empty text.
                    blocked -> string.translate(StringKey.FORUM_FLAGGED_POST)
                    else -> body.orEmpty()
                },
                level = level,
                root = root,
                parent = parent,
                blocked = blocked,
                containsTicketLink = containsTicketLink,
                likes = likes?.size ?: 0,
                isOwn = author == getUserNick(),
                popupActions = getPopupActions(),
                postedByAdmin = postedByAdmin,
                adminBadgeText = string.translate(StringKey.FORUM_POST_ADMIN),
            )
        }
        is ShowRestForumPost -> {
            ForumNextItemState(
                id,
                string.translatePlural(
                    StringKey.FORUM_POST_BUTTON_EXPAND,
                    postCount,
                    postCount
                ).uppercase(),
                { expandPosts(root) }
            )
        }
        else -> null
    }

    /**
     * If the user nick is null, flaggedByMe and likedByMe are false. notOwner is then true unless
     * author is also null. Reply is always enabled and its handler does nothing. Like is enabled
     * only for posts that are not liked by the user and not their own. Flag is enabled until the
     * user has flagged the post.
     */
    private fun ForumPost.getPopupActions(): ImmutableList<PopupAction> {
        val flaggedByMe = getUserNick()?.let { flaggedBy(it) } ?: false
        val likedByMe = getUserNick()?.let { likedBy(it) } ?: false
        val notOwner = getUserNick() != author

        return persistentListOf(
            PopupAction(
                Icons.REPLY,
                string.translate(StringKey.FORUM_POST_POPUP_MENU_COMMENT_RESPONSE),
                true,
                { _: String -> },
                true
            ),
            PopupAction(
                Icons.LIKE,
                string.translate(StringKey.FORUM_POST_POPUP_MENU_LIKE),
                !likedByMe && notOwner,
                { id: String -> likePost(id) },
                false
            ),
            PopupAction(
                Icons.FLAG,
                string.translate(StringKey.FORUM_POST_POPUP_MENU_FLAG),
                !flaggedByMe,
                { id: String -> flagPost(id) },
                false
            )
        )
    }

    /**
     * A null list gives an empty persistent list rather than null.
     */
    private fun List<BaseForumPost>?.getItemsState(): ImmutableList<ForumListItem> =
        this?.mapNotNull { item ->
            item.toItemState()
        }?.toPersistentList() ?: persistentListOf()

    private fun requestNextPage(currentSize: Int) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        // currentSize comes from the caller of the callback.
        viewModelScope.launch { repository.requestNextPage(currentSize) }
    }

    private fun likePost(id: String) {
        repository.likePost(id)
    }

    private fun flagPost(id: String) {
        repository.flagPost(id)
    }

    private fun expandPosts(id: String?) {
        repository.expandPosts(id)
    }

    fun reload() {
        // The filter is cleared before the repository reloads.
        filter = ""
        repository.reload()
    }

    fun setActionsEnabled(enable: Boolean) {
        actionsEnabled.value = enable
    }

    private fun getForumItemActions(isActionEnabled: Boolean): ForumItemActions {
        return ForumItemActions(
            isActionEnabled,
            {
                // This sets the opposite of the login flag captured when the state was built, not
                // the opposite of the current value. For example, when logged in, each call sets
                // false.
                actionsEnabled.value = !isActionEnabled
            },
        )
    }

    /**
     * Has no equals, so StateFlow compares instances by identity. Emitting ScrollIndex(0) twice
     * therefore delivers both, and the list scrolls again.
     */
    class ScrollIndex(val index: Int)
}
