/*
 * Hosts a Compose forum screen inside a fragment and gives it a View-based input bar. The inflated
 * input layout is wrapped by a ChatInputHelper that getControls builds lazily. The screen reaches
 * those controls through forumInputsView, which also receives the PostListener that submissions
 * are forwarded to. Forum events coming back from the screen drive the helper's progress indicator
 * and toasts, a flag dialog or a vibration. Tickets arrive through the fragment arguments or
 * through the picker's result under request code 666, and onCreateView must run before getControls
 * because it inflates forumInputs.
 */
package cz.pelvalin.fortuna.fragments.forum

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.compose.theme.AppTheme
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.forum.ui.CommunityForum
import app.logging.BrandProvider
import melnotro.forumui.ForumInputsView
import melnotro.forumui.PostListener
import app.chat.ChatInputHelper
import melnotro.forumdata.ForumRepository
import app.io.KeyboardController
import melnotro.statusbar.StatusBarHelper
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ForumFragment :
    NavigationFragment(R.layout.compose_container) {
    private val persistentData3: PersistentData by inject()
    private val presenter: BrandProvider by inject()
    private val inputsFactory: KeyboardController by inject()

    /**
     * Evaluated once when the fragment is constructed, using the inherited localisation at that
     * moment.
     */
    override val titleKey: String? = localisation.translate(StringKey.FORUM_TOOLBAR)

    private val repo: ForumRepository by inject { parametersOf("main") }

    private lateinit var forumInputs: ViewGroup
    /**
     * Null means the helper must be rebuilt; resetControls sets it to null on purpose so that
     * getControls creates a fresh one.
     */
    private var forumController: ChatInputHelper? = null
    /**
     * Set only by the screen through setPostListener; submissions made before that are dropped by
     * the safe call.
     */
    private var actions: PostListener? = null
    private var loginRequired: Boolean = false

    override val messageSource: WebMessageSource? = null

    @StyleRes
    override val menuResId: Int = R.menu.toolbar

    override fun hasToolbarNavigation(): Boolean = loginRequired

    override val ticketKind: TicketKind? = null

    /** The inputs as the forum screen takes them: these controls, posting to the listener it sets. */
    private val forumInputsView = object : ForumInputsView {
        // Each read goes through getControls, so the first access also creates the helper.
        override val view: View get() = getControls()

        override fun setPostListener(listener: PostListener) {
            actions = listener
        }
    }

    private fun createLoginDialog() {
        context?.also {
            // The login activity opens only if the fragment still has an activity when the user
            // confirms.
            AlertDialogFactory.createConfirmDialog(it, DialogInterface.OnClickListener { _, _ ->
                activity?.run { Navigation.startLoginActivity(this) }
            }).show()
        }
    }

    private fun showFlagDialog() {
        context?.also {
            // Confirming stores the preference, so later FLAG_SUCCESS events vibrate instead of
            // showing this dialog.
            AlertDialogFactory.createFlagDialog(it, DialogInterface.OnClickListener { _, _ ->
                persistentData.setHideFlagPostAlert(true)
            }).show()
        }
    }

    private fun vibrate() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // API 26 and above use VibrationEffect; older versions use the deprecated millisecond
        // call, and both vibrate for 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(500)
        }
    }

    private fun onCommentResponse(
        state: ForumItemState,
        quote: String,
    ) {
        forumController?.setCommentResponse(state, true)
    }

    private fun onForumEvent(event: ForumEvent) {
        // With no helper every event is ignored, including the flag dialog and the vibration.
        forumController?.run {
            when (event) {
                ForumEvent.POST_SENDING -> showProgress()
                // Progress is hidden first, then the typed text and the rest of the form are
                // cleared for the next post.
                ForumEvent.POST_SUCCESS -> {
                    hideProgress()
                    clearInput()
                    resetForm()
                }
                ForumEvent.POST_ERROR -> {
                    hideProgress()
                    showLocalisedToast(StringKey.FORUM_POST_FAILED)
                }
                ForumEvent.LIKE_ERROR -> showLocalisedToast(StringKey.FORUM_LIKE_FAILED)
                ForumEvent.FLAG_SUCCESS -> {
                    // The dialog keeps appearing on each successful flag until the user confirms
                    // it once.
                    if (!persistentData.getHideFlagPostAlert()) {
                        showFlagDialog()
                    } else {
                        vibrate()
                    }
                }
                ForumEvent.FLAG_ERROR -> showLocalisedToast(StringKey.FORUM_FLAG_FAILED)
                ForumEvent.UPDATE_ERROR -> showLocalisedToast(StringKey.FORUM_PLACEHOLDER_UPDATE)
                ForumEvent.LOAD_NEXT_ERROR -> showLocalisedToast(StringKey.FORUM_LOAD_NEXT_ERROR)
                else -> {
                    // No Op
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // 666 is the request code used when opening the ticket picker
        if (resultCode == Activity.RESULT_OK && requestCode == 666 && data != null) {
            // A non-OK result, another request code, null data or an empty list leaves the helper
            // untouched.
            data.getParcelableArrayListExtra<Parcelable>("tickets")?.apply {
                if (isNotEmpty()) {
                    forumController?.addTickets(this)
                }
            }
        }
    }

    /**
     * Rebuilds the helper on the same forumInputs while keeping its state: capture, drop,
     * recreate, restore. If no helper existed, null is passed to restoreState.
     */
    private fun resetControls() {
        val state = forumController?.currentState()
        forumController = null
        getControls()
        forumController?.restoreState(state)
    }

    /**
     * Creates the helper only when none exists. forumInputs is lateinit, so calling this before
     * onCreateView throws. The callbacks handle the login prompt, open the ticket picker with
     * request code 666 and the "forum" filter, and forward submissions.
     */
    fun getControls(): ViewGroup {
        if (forumController == null) {
            forumController =
                inputsFactory.createKeyboardHelper(
                    forumInputs,
                    { createLoginDialog() },
                    {
                        // The result comes back through onActivityResult, which matches the same
                        // code 666.
                        Navigation.startUriForResult(
                            this,
                            666,
                            Navigation.ticketPickerUri,
                            bundleOf("filterRepository" to "forum"),
                        )
                    },
                    { author, message, club, location ->
                        actions?.onSubmit(author as String, message as String, club as String?, location as String?)
                    },
                )
        }

        return forumInputs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container here; the screen places it through forumInputsView.view.
        forumInputs =
            inflater.inflate(R.layout.layout_forum_edit_text, container, false) as ViewGroup
        return result
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.run {
            StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(requireContext(), R.color.brand))
        }
        // Runs on every resume, so each resume builds a new helper that carries over the previous
        // state.
        resetControls()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no compose_view, the call is skipped and nothing is rendered.
        view.findViewById<ComposeView>(R.id.compose_view)?.setContent {
            AppTheme(
                isDarkTheme = persistentData3.isDarkThemeEnabled(),
                brand = presenter.loadBrand(),
            ) {
                CommunityForum(
                    repository = repo,
                    forumInputs = forumInputsView,
                    onRefresh = { repo.reload() },
                    onForumEvent = ::onForumEvent,
                    onCommentResponse = ::onCommentResponse,
                    requestLoginDialog = ::createLoginDialog,
                )
            }
        }
        // Tickets passed in the arguments (see createArguments) are added once the view exists;
        // getControls first makes sure the helper has been created.
        arguments?.also { bundle ->
            bundle.getParcelableArrayList<Parcelable>("tickets")?.run {
                getControls().also {
                    forumController?.addTickets(this)
                }
            }
        }
    }

    companion object {
        /**
         * createArguments always writes "forum", so bundles made by it pass this check.
         */
        fun isForumBundle(bundle: Bundle): Boolean = bundle.containsKey("forum")

        /**
         * The bundle is used as given, so it should carry the same keys that createArguments
         * writes.
         */
        fun fromBundle(bundle: Bundle): ForumFragment =
            ForumFragment().apply {
                arguments = bundle
            }

        fun newInstance(
            forum: String,
            tickets: ArrayList<out Parcelable>?,
        ): ForumFragment =
            ForumFragment().also {
                it.arguments = createArguments(forum, tickets)
            }

        /**
         * When tickets is null, the "tickets" key is left out, and onViewCreated then adds
         * nothing.
         */
        fun createArguments(
            forum: String,
            tickets: ArrayList<out Parcelable>?,
        ): Bundle =
            Bundle().apply {
                putString("forum", forum)
                tickets?.also {
                    putParcelableArrayList("tickets", it)
                }
            }
    }
}
