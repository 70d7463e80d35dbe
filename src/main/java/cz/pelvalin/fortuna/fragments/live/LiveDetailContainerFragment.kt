/*
 * Hosts the live match detail screen as a Compose view and connects it to the shared live view
 * model, the live detail view model, a forum input bar and a scoreboard. Match data and timer text
 * flow from liveDetailViewModel into composeViewModel, while pager events flowing back out are
 * turned into analytics calls and subscription toasts. The Compose LiveDetail screen receives this
 * fragment's methods as callbacks, so forum events, comment responses and login prompts come back
 * here and reach the forum presenter. The input view is inflated in onCreateView, the presenter is
 * built lazily by getControls, and onResume rebuilds it while keeping the pending input.
 */
package cz.pelvalin.fortuna.fragments.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.ScoreboardForComposeContent
import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import cz.pelvalin.fortuna.viewmodel.PagerEvent
import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.LocalFragment
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.live.ui.LiveDetail
import melnotro.scoreboard.ScoreboardContent as ScoreboardContainer
import app.session.AnalyticsTracker
import app.logging.BrandProvider
import melnotro.foruminput.ForumInputListener
import melnotro.foruminput.ForumInputs
import app.chat.ChatInputHelper
import app.io.KeyboardController
import melnotro.live.LiveDetailController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class LiveDetailContainerFragment :
    BaseLiveDetailFragment(R.layout.compose_container),
    ForumInputs {
    /**
     * Inflated in onCreateView, so getControls and view() must not run before then or this
     * lateinit access throws.
     */
    lateinit var forumInputs: ViewGroup

    /**
     * Stays null until getControls builds it, and resetForumPresenter clears it to force a
     * rebuild; while it is null, every forum callback below does nothing.
     */
    private var forumPresenter: ChatInputHelper? = null

    /**
     * Set only through setSubmitter; until then, submissions from the input bar are dropped.
     */
    private var forumActions: ForumInputListener? = null

    private var canRefresh = false

    // Shared with the other live detail screens through a named Koin scope.
    private val composeViewModel: ComposeSharedLiveDetailViewModelImpl =
        getKoin().getOrCreateScope(
            "SHARED_LIVE_DETAIL_VIEWMODEL",
            named("SHARED_LIVE_DETAIL_VIEWMODEL"),
        ).get()

    /**
     * Exposes the same instance as composeViewModel, so the base class and this fragment share one
     * object.
     */
    override val sharedViewModel: SharedLiveDetailViewModel = composeViewModel

    private val brandProvider: BrandProvider by inject()
    private val liveDetailController: LiveDetailController by inject()

    private val analyticsTracker: AnalyticsTracker by inject()

    private val keyboardController: KeyboardController by inject()

    override fun setSubmitter(submitter: ForumInputListener) {
        forumActions = submitter
    }

    /**
     * Asking for the input view also creates the forum presenter if it does not exist yet.
     */
    override fun view(): View = getControls()

    private fun createLoginDialog() {
        context?.let {
            AlertDialogFactory.loginDialog(it) { _, _ ->
                onLoginDialogConfirmed()
            }.show()
        }
    }

    private fun onLoginDialogConfirmed() {
        activity?.let {
            Navigation.startLoginActivity(it)
        }
    }

    fun onCommentResponse(
        state: ForumItemState,
        added: Boolean,
    ) {
        // Ignored when the presenter has not been created yet.
        forumPresenter?.setCommentResponse(state, added)
    }

    /**
     * Maps each forum result to presenter state or user feedback; events not listed fall through
     * to the empty else branch.
     */
    fun onForumEvent(event: ForumEvent) {
        forumPresenter?.let {
            when (event) {
                ForumEvent.POST_SENDING -> it.showProgress()
                // After a successful post, the presenter stops the sending state, empties the
                // input and forgets the answered comment and attached tickets.
                ForumEvent.POST_SUCCESS -> {
                    it.hideProgress()
                    it.clearInput()
                    it.resetForm()
                }

                ForumEvent.POST_ERROR -> {
                    it.hideProgress()
                    showLocalisedToast(StringKey.FORUM_POST_FAILED)
                }

                ForumEvent.LIKE_ERROR -> showLocalisedToast(StringKey.FORUM_LIKE_FAILED)
                // The first successful flag shows a dialog, and confirming it sets
                // isFlagConfirmationSkipped, so any later flag only vibrates.
                ForumEvent.FLAG_SUCCESS -> if (!persistentData.isFlagConfirmationSkipped) {
                    showFlagDialog()
                } else {
                    vibrateDevice()
                }

                ForumEvent.FLAG_ERROR -> showLocalisedToast(StringKey.FORUM_FLAG_FAILED)
                ForumEvent.UPDATE_ERROR -> showLocalisedToast(StringKey.FORUM_PLACEHOLDER_UPDATE)
                ForumEvent.LOAD_NEXT_ERROR -> showLocalisedToast(StringKey.FORUM_LOAD_NEXT_ERROR)
                else -> {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Rebuilds the presenter without losing typed text. The state must be read before the field is
     * cleared, and restored only after getControls has built the new presenter on the same
     * forumInputs. If no presenter existed, null is passed to restoreState.
     */
    private fun resetForumPresenter() {
        val pendingComment = forumPresenter?.currentState()
        forumPresenter = null
        getControls()
        forumPresenter?.restoreState(pendingComment)
    }

    private fun observeTimer() {
        // Every new timer text becomes a filter update on the shared view model, and observation
        // stops with the fragment's view lifecycle.
        liveDetailViewModel.timerText.observe(
            viewLifecycleOwner,
        ) { time ->
            composeViewModel.updateFilter(time)
        }
    }

    fun onRefresh() {
        // The shared model is pointed at the current liveDetailViewModel before it refreshes, so
        // the refresh works against this fragment's data; the controller is refreshed afterwards.
        composeViewModel.setDetailViewModel(liveDetailViewModel)
        composeViewModel.onRefresh()
        liveDetailController.onRefresh()
    }

    private fun vibrateDevice() {
        // Without a context or a vibrator service, this returns silently.
        val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return

        // API 26 and newer use a one-shot VibrationEffect, and older versions use the deprecated
        // duration call; both vibrate for 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(500)
        }
    }

    private fun showFlagDialog() {
        context?.let {
            AlertDialogFactory.flagDialog(it) { _, _ -> onFlagDialogConfirmed() }.show()
        }
    }

    private fun onFlagDialogConfirmed() {
        persistentData.isFlagConfirmationSkipped = true
    }

    /**
     * true selects the subscribe message and false selects the unsubscribe message.
     */
    private fun showSubscriptionToast(notification: Boolean) {
        context?.let {
            FtnToast.create(
                it,
                localizer.translate(
                    if (notification) {
                        StringKey.LIVE_SUBSCRIBE_MATCH_SCORE
                    } else {
                        StringKey.LIVE_UNSUBSCRIBE_MATCH_SCORE
                    },
                ),
            ).show()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Request code 666 matches the ticket picker started from getControls. Only an OK result
        // counts, and a missing or empty ticket list is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            data?.getParcelableArrayListExtra<Parcelable>("tickets")
                ?.let { tickets ->
                    if (tickets.isNotEmpty()) {
                        forumPresenter?.addTickets(tickets)
                    }
                }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The forum controls are hidden after any configuration change, as they are in onResume.
        forumControlsView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base view is inflated first; the input bar is inflated without attaching it to the
        // container, so getControls can hand it out elsewhere.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        forumInputs = inflater.inflate(R.layout.layout_forum_edit_text, container, false) as ViewGroup
        context?.let {
            addScoreboardView()
        }
        return view
    }

    private fun addScoreboardView() {
        // The scoreboard is created only when both a context and toolbarHost exist; otherwise it
        // is left as it was.
        context?.let {
            toolbarHost?.let { t ->
                scoreboard =
                    ScoreboardForComposeContent(
                        it,
                        t,
                        createScoreboardListener(),
                        createVideoListener(),
                        translationsRepository,
                    )
            }
        }
    }

    override val shouldShowContentContainer: Boolean get() = canRefresh

    /**
     * On every resume the screen refreshes, hides the forum controls, rebuilds the presenter while
     * keeping pending input, and hides the toolbar when the host is a MultiNavigationActivity.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
        forumControlsView.visibility = View.GONE
        resetForumPresenter()
        (requireActivity() as? MultiNavigationActivity)?.hideToolbar()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each event is consumed inside the fragment view's lifecycleScope. A pager start is reported
        // to analytics as onBack.
        composeViewModel.events.onEach {
            it.consume { event ->
                when (event) {
                    is PagerEvent.Started -> {
                        analyticsTracker.onBack()
                    }

                    is PagerEvent.Stopped -> {
                        // Do nothing.
                    }

                    is PagerEvent.PageChanged -> {
                        // We do nothing here.
                    }

                    is PagerEvent.NotificationChanged -> {
                        // Shows the subscribe or unsubscribe toast for the new notification state.
                        showSubscriptionToast(event.notification)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each live match update is copied into the shared Compose model for as long as the view
        // exists.
        liveDetailViewModel.liveMatchData.observe(viewLifecycleOwner) {
            composeViewModel.applyLiveMatch(it)
        }
        observeTimer()

        // If the layout has no compose_view, no content is set. LocalFragment lets composables
        // reach this fragment, and the theme follows the stored dark-mode flag and the loaded
        // brand.
        view.findViewById<ComposeView>(R.id.compose_view)?.setContent {
            CompositionLocalProvider(LocalFragment provides this) {
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    LiveDetail(
                        composeViewModel,
                        liveDetailController,
                        scoreboard as ScoreboardContainer,
                        this,
                        ::onRefresh,
                        ::onForumEvent,
                        ::onCommentResponse,
                        ::createLoginDialog,
                    )
                }
            }
        }
    }

    /**
     * Builds the presenter once and returns the same inflated input view on every call. The
     * callbacks open the login dialog, start the ticket picker with the forum filter under request
     * code 666, and forward submissions, which are cast to String with parentId and ticketIds
     * nullable.
     */
    fun getControls(): ViewGroup {
        if (forumPresenter == null) {
            forumPresenter =
                keyboardController.createKeyboardHelper(
                    forumInputs,
                    { createLoginDialog() },
                    {
                        val arguments =
                            bundleOf(
                                "filterRepository" to "forum",
                            )
                        Navigation.startUriForResult(this, 666, Navigation.ticketPickerUri, arguments)
                    },
                    { author, message, parentId, ticketIds ->
                        forumActions?.submit(author as String, message as String, parentId as String?, ticketIds as String?)
                    },
                )
        }
        return forumInputs
    }

    companion object {
        /**
         * Create fragment for live match with the given id.
         */
        fun createForMatch(
            matchId: Int,
            liveSport: String?,
        ): LiveDetailContainerFragment =
            LiveDetailContainerFragment().apply {
                // The match id and sport become arguments that the base fragment can read after
                // recreation.
                arguments =
                    bundleOf(
                        "matchId" to matchId,
                        "liveSport" to liveSport,
                    )
            }

        /**
         * Create fragment for the channel with the given id.
         */
        fun createForChannel(
            liveSport: String?,
            channelId: Int,
        ): LiveDetailContainerFragment =
            LiveDetailContainerFragment().apply {
                // A channel fragment carries channelId instead of a matchId.
                arguments =
                    bundleOf(
                        "liveSport" to liveSport,
                        "channelId" to channelId,
                    )
            }

        /**
         * Creates new fragment with given eventId and matchId.
         * @param matchId Id of match.
         */
        fun createForEvent(
            liveSport: String?,
            matchId: Int,
            eventId: String,
        ): LiveDetailContainerFragment =
            LiveDetailContainerFragment().apply {
                arguments =
                    bundleOf(
                        "liveSport" to liveSport,
                        "matchId" to matchId,
                        "eventId" to eventId,
                    )
            }

        fun createForEventId(
            eventId: String,
            liveSport: String?,
        ) = try {
            // For example, an eventId that eventIdToMatchId cannot parse throws
            // NumberFormatException, so the fragment is created with matchId 0 and the original
            // eventId.
            val matchId = LiveEventTreeItem.eventIdToMatchId(eventId)
            createForEvent(liveSport, matchId, eventId)
        } catch (ex: NumberFormatException) {
            createForEvent(liveSport, 0, eventId)
        }
    }
}
