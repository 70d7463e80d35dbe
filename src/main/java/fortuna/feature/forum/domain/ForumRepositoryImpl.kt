/*
 * Keeps one forum's posts in memory and publishes them as a state flow, loading the first page at
 * construction, more pages on request and new posts periodically. Each change goes into the shared
 * forum object first, and then _posts is rebuilt from forum.getLinearizedForum(). Page and update
 * requests are emitted into two shared flows. The collectors started in init handle those requests
 * one at a time on the IO dispatcher. A main-looper Handler re-posts the update task after a
 * successful first page or after an update round, while send, like and flag trigger an update
 * round and report their outcome on the events flow.
 */
package fortuna.feature.forum.domain

import android.os.Handler
import android.os.Looper
import android.util.Log
import fortuna.core.forum.data.BaseForumPost
import fortuna.core.forum.data.ForumPost
import fortuna.core.forum.data.ForumService
import fortuna.core.forum.data.PostRequest
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.domain.ForumLoadingState
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.forum.ForumPostsResult
import melnotro.forumdata.ForumRepository
import app.content.BooleanSupplier
import app.content.StringSupplier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import retrofit2.Response

class ForumRepositoryImpl(
    private val service: ForumService,
    private val getUserNick: StringSupplier,
    private val isUserLogged: BooleanSupplier,
    forumId: String
) : ForumRepository, CoroutineScope, KoinComponent {
    /**
     * Internal list state. idOfLastLoadedPost is the cursor for the next page and is dropped when
     * mapped to the public posts flow.
     */
    data class ForumPostsListResult(
        val posts: List<BaseForumPost> = emptyList(),
        val state: ForumLoadingState = ForumLoadingState.SUCCESS,
        val idOfLastLoadedPost: String? = null,
        val hasNext: Boolean = false
    )

    companion object {
        /**
         * Sentinel emitted by loadFirstPage to break the distinctUntilChanged run. The collector
         * never turns it into a load.
         */
        const val RESET_REQUEST_FLOW = -1
        const val DEFAULT_PAGE_SIZE = 20

        /**
         * Milliseconds passed to postDelayed, so update rounds are spaced one minute apart.
         */
        private const val UPDATE_PERIOD: Long = 60000
    }


    // A new context is created on every access
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    // Private backing properties
    private var lastAddedPost: PostRequest? = null
    /**
     * Cursor of the page request in flight or last completed. Null means no page is pending, and
     * that disables both the size dedupe in init and the same-cursor check in loadNextPage.
     */
    private var lastRequestedNext: String? = null
    private val forum = Forum(forumId)

    /**
     * Starts as INITIAL_LOADING with no posts, so collectors see a loading state before the first
     * response arrives.
     */
    private val _posts = MutableStateFlow<ForumPostsListResult?>(ForumPostsListResult(state = ForumLoadingState.INITIAL_LOADING))
    private val _events = MutableSharedFlow<ForumEvent>()


    /**
     * A missing body counts as a full page. For example, 20 posts or a null body give 20, so
     * hasNext is true, while 13 posts give hasNext false.
     */
    private fun getResponseSize(response: Response<List<ForumPost>>): Int {
        return response.body()?.size ?: DEFAULT_PAGE_SIZE
    }


    /**
     * A null state stays null. Otherwise only posts, state and hasNext are passed on.
     */
    override val posts: Flow<ForumPostsResult?> = _posts.map { it?.let { ForumPostsResult(it.posts, it.state, it.hasNext) } }
    override val events: MutableSharedFlow<ForumEvent> = _events

    /**
     * Hands out the last successfully sent post once. A second call returns null until another
     * send succeeds.
     */
    override fun popLastSendPost(): PostRequest? {
        val ret = lastAddedPost
        lastAddedPost = null
        return ret
    }

    // Requests consumed by the collectors started in init
    private val nextPageRequestFlow = MutableSharedFlow<Int>(replay = 0)
    private val updateRequestFlow = MutableSharedFlow<Int>(replay = 0)

    private var mUpdateEnabled = true
    private val mUpdateTask = Runnable {
        // Only while a screen still collects the posts; otherwise the update chain ends here.
        if (mUpdateEnabled && _posts.subscriptionCount.value > 0) {
            requestUpdate()
        }
    }

    /**
     * Bound to the main looper, so mUpdateTask runs on the main thread, and requestUpdate moves
     * the actual work to an IO coroutine.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    init {
        // Runs alongside the collectors below. Neither flow buffers or replays, so a value emitted
        // before its collector subscribes is lost.
        launch {

            // Load the data once at the initialization of this repo
            loadFirstPage()
        }

        // Set up request consumers; repeated page requests are ignored until the flow is reset
        launch {
            // distinctUntilChanged drops a size equal to the previous one while a cursor is held, so
            // asking twice with the same currentSize loads once unless the last load failed. The
            // RESET value breaks that run, so the same size can pass again after a reload.
            nextPageRequestFlow.distinctUntilChanged { old, new -> old == new && lastRequestedNext != null }.collect {
                // Load only when we actually have requested
                if (it != RESET_REQUEST_FLOW) {
                    // This runs inside collect, so loads happen in sequence, and a requestNextPage
                    // caller waits while an earlier page is still loading.
                    loadNextPage()
                }
            }
        }

        launch {
            // The emitted value is ignored. Each received item runs one full update round, and the
            // next item waits until that round finishes.
            updateRequestFlow.collect {
                loadUpdates()
            }
        }
    }


    private suspend fun loadFirstPage(): Unit = withContext(Dispatchers.IO) {
        // Clearing the cursor and emitting RESET lets the same currentSize request the second page
        // again after a reload.
        lastRequestedNext = null
        // Reset requests
        nextPageRequestFlow.emit(RESET_REQUEST_FLOW)


        when (val response = apiCall { service.loadForum(forum.id) }) {
            is ApiResult.Success -> {
                response.data.body()?.let { forum.addAll(it) }
                _posts.update {
                    ForumPostsListResult(
                        posts = forum.getLinearizedForum(),
                        state = ForumLoadingState.SUCCESS,
                        idOfLastLoadedPost = forum.getOldestRootId(),
                        hasNext = getResponseSize(response.data) == DEFAULT_PAGE_SIZE
                    )
                }
                // schedule periodic updates
                mHandler.removeCallbacks(mUpdateTask)
                // Removing before posting keeps at most one pending update task. The error branch
                // schedules nothing, so periodic updates stop until a later load succeeds.
                mHandler.postDelayed(mUpdateTask, UPDATE_PERIOD)
            }
            is ApiResult.Error -> {
                response.handleError()
                _posts.update {
                    ForumPostsListResult(
                        posts = forum.getLinearizedForum(),
                        state = ForumLoadingState.ERROR,
                        idOfLastLoadedPost = forum.getOldestRootId(),
                        hasNext = false
                    )
                }
            }
            else -> Unit
        }
    }


    override fun reload() {
        // The clear runs on the caller's thread before the reload is launched, so no posts from
        // the old forum are kept.
        forum.clear()
        launch { loadFirstPage() }
    }

    private suspend fun loadNextPage() = withContext(Dispatchers.IO) {
        // The StateFlow replay cache holds only the current value. A null value falls back to the
        // defaults, where hasNext is false, so the method returns.
        val safePreviousData = _posts.replayCache[0] ?: ForumPostsListResult()

        if (!safePreviousData.hasNext || safePreviousData.idOfLastLoadedPost == null) {
            // Nothing to load or something skipped before setting next page
            return@withContext
        }

        if (lastRequestedNext == safePreviousData.idOfLastLoadedPost) {
            // Prevent repeated requests for the same page
            return@withContext
        }

        // Set before the network call, so a repeated request for this cursor is skipped while the
        // call is still running.
        lastRequestedNext = safePreviousData.idOfLastLoadedPost
        when (val response = apiCall { service.loadForum(forum.id, safePreviousData.idOfLastLoadedPost) }) {
            is ApiResult.Success -> {
                response.data.body()?.let {
                    forum.addAll(
                        it
                    )
                }
                // state is left at its default SUCCESS, which replaces an earlier ERROR or
                // INITIAL_LOADING.
                _posts.update {
                    ForumPostsListResult(
                        posts = forum.getLinearizedForum(),
                        idOfLastLoadedPost = forum.getOldestRootId(),
                        hasNext = getResponseSize(response.data) == DEFAULT_PAGE_SIZE
                    )
                }
            }
            is ApiResult.Error -> {
                response.handleError()
                // _posts is left unchanged on failure. Only the event tells collectors that the
                // page did not load.
                events.emit(ForumEvent.LOAD_NEXT_ERROR)
                // Clear old request, so you can request again if something went wrong
                lastRequestedNext = null
            }
            else -> Unit
        }
    }


    override suspend fun requestNextPage(currentSize: Int) {
        nextPageRequestFlow.emit(currentSize)
    }

    override fun expandPosts(postId: String?) {
        // A null postId throws here before anything is updated.
        forum.expand(postId!!)
        _posts.update {
            ForumPostsListResult(
                posts = forum.getLinearizedForum(),
                idOfLastLoadedPost = forum.getOldestRootId(),
                hasNext = it?.hasNext ?: true
            )
        }
    }

    override fun sendPost(post: PostRequest) {
        launch {
            // POST_SENDING is emitted before the network call. Exactly one of POST_SUCCESS or
            // POST_ERROR follows for the known result types.
            events.emit(ForumEvent.POST_SENDING)
            when (val response = apiCall { service.addPostToForum(forum.id, post) }) {
                is ApiResult.Success -> {
                    val x = response.data
                    lastAddedPost = post
                    // start other loops
                    requestUpdate()
                    events.emit(ForumEvent.POST_SUCCESS)

                }
                is ApiResult.Error -> {
                    response.handleError()
                    // An update round runs even after a failed send, so the list is refreshed in
                    // either case.
                    requestUpdate()
                    events.emit(ForumEvent.POST_ERROR)
                }
                else -> Unit
            }

        }
    }

    override fun likePost(postId: String) {
        // When the user is not logged in or has no nick, the method returns without any event or
        // request.
        if (!isUserLogged()) {
            return
        }

        val user = getUserNick() ?: return


        launch {
            // The like is always sent with true and the current nick.
            when (val response = apiCall { service.likePost(forum.id, postId, true, user) }) {
                is ApiResult.Success -> {
                    response.data
                    requestUpdate()
                    events.emit(ForumEvent.LIKE_SUCCESS)
                }

                is ApiResult.Error -> {
                    response.handleError()
                    requestUpdate()
                    events.emit(ForumEvent.LIKE_ERROR)
                }
                else -> Unit
            }
        }
    }

    override fun flagPost(postId: String) {
        if (!isUserLogged()) {
            return
        }
        // Same guards as likePost: no login or no nick means nothing is sent.
        val user = getUserNick() ?: return

        launch {
            when (val response = apiCall { service.flagPost(forum.id, postId, true, user) }) {
                is ApiResult.Success -> {
                    response.data
                    requestUpdate()
                    events.emit(ForumEvent.FLAG_SUCCESS)
                }

                is ApiResult.Error -> {
                    response.handleError()
                    requestUpdate()
                    events.emit(ForumEvent.FLAG_ERROR)
                }
                else -> Unit
            }
        }
    }

    private suspend fun loadUpdates() {
        val lastUpdate = forum.lastUpdate
        if (lastUpdate == null) {
            // With no update timestamp, a full reload replaces the incremental round. The
            // reschedule at the end is skipped, and loadFirstPage schedules again on success.
            reload()
            return
        }
        try {
            // Updates from server
            val newPosts = mutableListOf<ForumPost>()
            // Offset for loading
            var from = 0
            // Fetches pages at increasing offsets until a page comes back short. For example,
            // sizes 20, 20 and 7 mean calls at from 0, 20 and 40, which collect 47 posts. A failed
            // response counts as 0 and ends the loop, keeping what was already collected.
            do {
                // Unlike the other calls, this one bypasses apiCall, so a thrown exception reaches
                // the catch below and is reported as UPDATE_ERROR.
                val response = service.loadUpdates(forum.id, lastUpdate, DEFAULT_PAGE_SIZE, from).let { res ->
                    if (res.isSuccessful) {
                        res.body()?.let {
                            newPosts.addAll(it)
                        }
                        from += DEFAULT_PAGE_SIZE
                        res.body()?.size ?: 0
                    } else {
                        0
                    }
                }
                val shouldLoad = response >= DEFAULT_PAGE_SIZE

            } while (shouldLoad)

            // If nothing is new, _posts is not touched, so collectors get no extra emission.
            if (newPosts.isNotEmpty()) {
                forum.update(newPosts)
                _posts.update {
                    ForumPostsListResult(
                        posts = forum.getLinearizedForum(),
                        idOfLastLoadedPost = forum.getOldestRootId(),
                        hasNext = it?.hasNext ?: false
                    )
                }
            }
        } catch (exception: Exception) {
            events.emit(ForumEvent.UPDATE_ERROR)
        }
        // End of update
        mHandler.removeCallbacks(mUpdateTask)
        // Runs after both success and a caught exception, so the periodic chain continues even
        // after a failed round.
        mHandler.postDelayed(mUpdateTask, UPDATE_PERIOD)
    }

    private fun requestUpdate() {
        // Launched so callers never suspend. The emit waits for the collector if an update round
        // is already running.
        launch {
            updateRequestFlow.emit(1)
        }
    }

    private fun ApiResult.Error<*>.handleError() {
        // When the error has no message, a fixed text is logged along with the throwable.
        Log.w("ForumRepository", message ?: "forum call failed", throwable)
    }
}
