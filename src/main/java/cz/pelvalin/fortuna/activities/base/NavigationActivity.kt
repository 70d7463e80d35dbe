/*
 * Base activity for the app's navigation shells: it hosts a fragment screen stack, a collapsing
 * app bar with a header image, the ticket floating button, the chat banner, snackbars, toasts and
 * a Compose bottom sheet. onCreate first checks that the app is configured, then inflates
 * contentViewLayout and connects the view models' flows to these views for the activity's
 * lifetime. Screens drive the toolbar and scroll area through the ToolbarController, ToolbarHost
 * and ScrollContentHost methods, and all navigation is handed to navigationController.
 * expandedState is shared by the title lookup, back handling and app-bar expansion, and
 * bottomSheetState drives both the sheet view and the bottom-insets spacer.
 */
package cz.pelvalin.fortuna.activities.base

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import cz.pelvalin.fortuna.collectLatestOn
import cz.pelvalin.fortuna.collectOn
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.menu.MenuContainerFragment
import cz.pelvalin.fortuna.fragments.webview.InfoWebViewFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.utils.AppUtils
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.update.UpdateManager
import cz.pelvalin.fortuna.view.SnackBarsView
import cz.pelvalin.fortuna.viewmodel.SimpleTicketViewModel
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import cz.pelvalin.fortuna.widgets.AccountActionProvider
import cz.pelvalin.fortuna.widgets.AppBarLayoutBehavior
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.chat.presentation.ChatBanner
import fortuna.core.chat.presentation.ChatViewModel
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.user.domain.UserEventType
import melnotro.chat.ChatAction
import melnotro.chat.chatbotBannerModes
import melnotro.compose.dpToPx
import melnotro.binding.ActivityNavigationMultiBinding
import melnotro.databinding.ActivityNavigationSingleBinding
import melnotro.databinding.NavigationContentBinding
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.dialog.DismissListener
import melnotro.host.FragmentHost
import melnotro.listener.SingleClickListener
import melnotro.logging.Logger
import melnotro.navigation.FragmentStackController
import melnotro.toolbar.OffsetObserver
import melnotro.toolbar.ScrollContentHost
import melnotro.toolbar.ToolbarController
import melnotro.hosts.ToolbarHost
import cz.pelvalin.fortuna.fragments.dialog.TutorialWrapperDialog
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager
import androidx.fragment.app.DialogFragment
import melnotro.ui.statusBarHeight
import melnotro.webmessage.WebMessageListener
import melnotro.widget.DelayedProgressBar
import melnotro.widget.ScrollHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Subclasses must assign binding, contentViewLayout and navigationController before the code that
 * reads them runs; onCreate reads binding and contentViewLayout, and every navigation method
 * delegates to navigationController.
 */
abstract class NavigationActivity : BaseActivity(), ToolbarController, ToolbarHost, ScrollContentHost, FragmentStackController,
    WebMessageListener, KoinComponent, FragmentHost {

    /**
     * Bound to this activity's scope: SnackBarsView, the web-message handler and onDestroy all use
     * this one instance.
     */
    internal val snackbarViewModel by viewModel<SnackbarViewModel>()
    val simpleTicketViewModel by viewModel<SimpleTicketViewModel>()
    /**
     * The ticket view model is created for TicketKind.MAIN; copyTicket, the combined message flow,
     * the busy flow and the error flow all come from it.
     */
    private val ticketsViewModel by viewModel<TicketViewModel>(parameters = { parametersOf(TicketKind.MAIN) })
    internal val chatViewModel by viewModel<ChatViewModel>()

    /**
     * Assigned in onCreate only on the configured path, so onStop and applyToolbarTheme need
     * onCreate to have reached that assignment.
     */
    internal lateinit var progressBar: DelayedProgressBar
    /**
     * Read from the "navOptions" bundle extra; when true, the toolbar's home button does not
     * finish the activity after the back stack is empty.
     */
    var autoClose = false
    private var snackBarsView: SnackBarsView? = null

    /**
     * Target of navigate, popBackStack, navigateToRoot and onNavigationBack; a subclass typically
     * supplies a StackController.
     */
    lateinit var navigationController: FragmentStackController

    /**
     * When false, updateCollapsingLayout sets the scrim trigger to 0 instead of deriving it from
     * the toolbar height.
     */
    open val navigationEnabled = true

    private var accountActionProvider: AccountActionProvider? = null
    /**
     * Kept so a listener set before the options menu exists is handed to the provider once
     * onCreateOptionsMenu creates it.
     */
    private var accountHolderListener: ((AccountActionProvider.AccountActionViewHolder) -> Unit)? = null

    var bottomSheetView: ComposeView? = null
    var bottomInsetsView: ComposeView? = null
    /**
     * Status bar color saved while the bottom sheet is shown (the window's is made transparent)
     * and put back when the sheet hides.
     */
    internal var statusBarColor: Int? = null
    /**
     * Last fab height plus its margin, also written to the bottom content's padding by setupFab.
     */
    internal var bottomInset: Int = 0
    private var toast: FtnToast? = null
    internal var messageToast: FtnToast? = null

    /** Whether the navigation bottom sheet shows a sheet (StateCollector keeps it). */
    var isBottomSheetVisible = false

    /** The sheet the navigation bottom sheet shows; null while it is hidden. */
    internal val bottomSheetState = MutableStateFlow<DismissListener?>(null)

    /**
     * Must be assigned before onCreate, which touches the toolbar, fab, chat banner and floating
     * content through it.
     */
    lateinit var binding: NavigationContentBinding
    abstract fun tutorialManager(): TutorialManager?

    private var expandedState: Boolean? = null

    /**
     * The last theme given to setToolbarTheme; 0 until then, so the first non-zero theme is always
     * applied.
     */
    var themeRes = 0
        private set

    var scrollHandler: ScrollHandler? = null

    /**
     * The inflated shell layout; onCreate passes its root to setContentView, and showInfoBanner
     * picks the banner by its binding type.
     */
    lateinit var contentViewLayout: ViewBinding

    /**
     * Each observer gets the app bar's offset and total scroll range after scrollHandler on every
     * offset change.
     */
    val scrollObservers: MutableList<OffsetObserver> = ArrayList()

    internal val appUtils: AppUtils by inject()

    internal val featureToggles: CombinedJalvedorConfig by inject()

    /**
     * 220dp converted to pixels and truncated; at a density of 2.625 it is 577.5, stored as 577.
     * It is the minimum height of the collapsing layout and header.
     */
    @Suppress("MagicNumber")
    private val defaultCollapsingHeight: Int by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220f, resources.displayMetrics)
            .toInt()
    }

    /**
     * Walks TicketKind.values() in declaration order and opens the first kind that has a stored
     * task for the current user. Returns false without a user id or when no kind has a stored
     * state, and true after opening the tickets screen.
     */
    fun openTicketWithPendingTask(): Boolean {
        val userId = userRepository.userId ?: return false
        val storage = TicketTaskState.Storage.getInstance()
        val kind = TicketKind.values().firstOrNull { storage.getState(userId, it) != null } ?: return false
        Navigation.openTickets(this, kind)
        return true
    }

    /** Closes the tutorial dialog that TutorialManager shows (tagged with its class name), if one is up. */
    fun dismissTutorial() =
        (supportFragmentManager.findFragmentByTag(TutorialWrapperDialog::class.java.name) as? DialogFragment)?.dismiss()

    fun showFab() {
        binding.tabLayout.visibility = View.VISIBLE
    }

    /**
     * Sets the title on the collapsing layout, the toolbar and the action bar, then restyles the
     * toolbar's title TextView when the text actually changed.
     */
    override fun setTitle2(title: CharSequence?, isSingleLine: Boolean) {

        binding.collapsingToolbarLayout.title = title
        // Compared before assigning, so replaced is true only when the toolbar title text changes;
        // the restyling below runs only then.
        val replaced = binding.toolbar.title != title
        binding.toolbar.title = title
        supportActionBar?.apply {
            // A null or blank title hides the up arrow; a null title shows the logo in place of
            // text.
            setDisplayHomeAsUpEnabled(title?.isNotBlank() ?: false)
            setLogo(if (title != null) 0 else R.drawable.logo_toolbar)
            this.title = title
        }
        // findView only matches while collapsing is not enabled, so a collapsing title is left to
        // the collapsing layout.
        findView(title)?.let { view ->
            view.setSingleLine(isSingleLine)
            if (replaced) {
                view.maxLines = if (isSingleLine) 1 else 3
                view.ellipsize = TextUtils.TruncateAt.END

                if (persistentData.isNewDesign()) {
                    view.apply {
                        textSize = 22f
                        typeface = Typeface.DEFAULT_BOLD
                    }
                } else {
                    view.textSize = 18f
                }

                // The title stays invisible until TitleAutoSizer has finished shrinking it, so the
                // user does not see the size jumps.
                view.visibility = View.INVISIBLE
                val listener = TitleAutoSizer(view)
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)

                // Stable id for the title view; the subtitle gets its own id in
                // setToolbarSubtitle.
                view.id = R.id.toolbar_title
                view.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Returns the toolbar's first ImageButton child, or null when it has none; onCreate calls it
     * after enabling the home button and gives the result an id.
     */
    fun findActionButton(): ImageButton? {
        val toolbar = binding.toolbar
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is ImageButton) return child
        }
        return null
    }

    /**
     * Finds the toolbar child TextView whose text equals the given text; returns null while
     * collapsing is enabled or when nothing matches.
     */
    fun findView(text: CharSequence?): TextView? {
        if (expandedState != true) {
            val toolbar = binding.toolbar
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView && child.text == text) return child
            }
        }
        return null
    }

    /**
     * Shrinks a toolbar title on successive layout passes until it fits in at most two lines, then
     * removes itself and shows the view.
     */
    class TitleAutoSizer(private val titleView: TextView) :
        ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Tracks the size this listener last set, starting at 18 whatever size the view had
         * before.
         */
        private var textSize = 18f

        @Suppress("MagicNumber")
        override fun onGlobalLayout() {
            // Keeps listening and shrinking on the next layouts while the title has more than two lines
            if (titleView.lineCount > 2 && textSize > 0) {
                // Example: three lines at 18 become 16 and return, so the next layout pass checks
                // again; still three lines gives 14, and two lines then stops.
                textSize -= 2f

                titleView.apply { this.textSize = this@TitleAutoSizer.textSize }
                return
            }
            // Exactly two lines at the starting size is reduced once to 16; two lines after
            // earlier shrinking are kept as they are.
            if (titleView.lineCount == 2 && textSize == 18f) {
                textSize -= 2f

                titleView.apply { this.textSize = this@TitleAutoSizer.textSize }
            }
            // Reached once the title has two or fewer lines, or the size is no longer above zero;
            // the view is shown on the next frame, after the listener is gone.
            titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            titleView.post { titleView.visibility = View.VISIBLE }
        }
    }

    /**
     * Template and overask data both go to the ticket view model's copyTicket, which creates a
     * ticket from them.
     */
    fun sendJalvedorTemplate(data: JalvedorTemplateData) = ticketsViewModel.copyTicket(data)

    fun showToolbar() {
        with(binding) {
            toolbar.visibility = View.VISIBLE
            collapsingToolbarLayout.visibility = View.VISIBLE
        }
    }

    fun sendOverask(data: OveraskData) = ticketsViewModel.copyTicket(data)

    /** Stops the open ticket's periodic updates (when the ticket is left for another screen). */
    fun cancelTicketUpdates() = ticketsViewModel.disableUpdates()

    /** Shows or hides the shell's bottom bar; only the tabbed shell has one. */
    open fun setBottomBarVisible(visible: Boolean) {}

    /**
     * The padding keeps bottom content clear of the fab; hideFab sets it to 0.
     */
    internal fun setBottomContentPadding(bottomDrawLess: Int) {
        binding.bottomContent.setPadding(0, 0, 0, bottomDrawLess)
    }

    /**
     * onCopy is handed to copyTicket together with the ticket id.
     */
    fun sendTicketReuse(ticketId: String, onCopy: () -> Unit) =
        ticketsViewModel.copyTicket(ticketId, onCopy)

    /**
     * Maps a ticket mode to its inverse icon; SOLO and AKO use the simple icon when the simple
     * ticket is simplified, and null or other modes give 0.
     */
    @DrawableRes
    internal fun getTicketModeIcon(ticketMode: TicketMode?) = when (ticketMode) {
        TicketMode.SIMPLE -> R.drawable.ic_ticket_mode_simple_inversed
        TicketMode.SOLO -> {
            if (simpleTicketViewModel.isSimplified()) R.drawable.ic_ticket_mode_simple_inversed
            else R.drawable.ic_ticket_mode_solo_inversed
        }
        TicketMode.COMBI -> R.drawable.ic_ticket_mode_maxicombi_inversed
        // Site-dependent icons: CZ gets a different FALC icon, and CZ or SK a different
        // back-passing icon, than the other sites.
        TicketMode.FALC -> if (LocalConfig.isSite("CZ")) R.drawable.ic_ticket_mode_falc_inversed else R.drawable.ic_ticket_mode_domino_inversed
        TicketMode.BACK_PASSING -> if (LocalConfig.isSite("CZ") || LocalConfig.isSite("SK")) R.drawable.ic_ticket_mode_maladomu_inversed else R.drawable.ic_ticket_mode_luckylooser_inversed
        TicketMode.AKO -> if (simpleTicketViewModel.isSimplified()) R.drawable.ic_ticket_mode_simple_inversed
        else R.drawable.ic_ticket_mode_ako_inversed

        TicketMode.SYSTEM -> R.drawable.ic_ticket_mode_system_inversed
        TicketMode.EXPERT -> R.drawable.ic_ticket_mode_expert_inversed
        TicketMode.PROFI -> R.drawable.ic_ticket_mode_profi_inversed
        else -> 0
    }

    /**
     * Returns the height of the tallest child of the collapsing scrim content.
     */
    fun getMaxScrimContentHeight(): Int {
        // Stays 0 when the scrim content has no children; updateCollapsingLayout subtracts a third
        // of the result from the scrim trigger.
        var maxHeight = 0

        (0 until binding.collapsingScrimContent.childCount)
            .map { binding.collapsingScrimContent.getChildAt(it) }
            .forEach {
                val currentHeight = it.height

                if (currentHeight > maxHeight) maxHeight = currentHeight
            }

        return maxHeight
    }

    /**
     * With collapsing enabled the app bar is expanded first, so the previous screen starts with
     * its header shown, then the controller handles the back step.
     */
    override fun onNavigationBack() {
        if (expandedState == true) {
            binding.toolbarLayout.setExpanded(true, true)
        }
        navigationController.onNavigationBack()
    }

    override fun popBackStack(): Boolean {
        return navigationController.popBackStack()
    }

    fun hideFab() {
        setBottomContentPadding(0)

        binding.tabLayout.visibility = View.GONE
    }

    fun hideToast() {
        toast?.detach()
    }

    fun hideToolbar() {
        with(binding) {
            toolbar.visibility = View.GONE
            collapsingToolbarLayout.visibility = View.GONE
        }
    }

    /**
     * True when the launch intent has no data or its host is not in the list, since a null host is
     * never contained.
     */
    private fun isDeepLinkHostNotIn(blacklisted: List<String>) = blacklisted.contains(intent?.data?.host).not()

    /**
     * Checks only the children of the first top-level fragment; with no fragments at all the
     * result is false.
     */
    internal fun hasNoBlacklistedFragments(blacklisted: List<Class<*>>) =
        supportFragmentManager.fragments.firstOrNull()?.run {
            childFragmentManager.fragments.none { blacklisted.contains(it.javaClass) }
        } ?: false

    /**
     * Order matters: collapsing is set first because setCollapsingEnabled recalculates the layout,
     * then the theme, then the header color with no image.
     */
    override fun setupToolbar(collapsing: Boolean, @StyleRes themeId: Int, colorRes: Int) {
        setCollapsingEnabled(collapsing)
        setToolbarTheme(themeId)
        setHeader(ContextCompat.getColor(this, colorRes), null)
    }

    override fun getMenu(): Menu = binding.toolbar.menu

    fun showTutorial(key: String) = tutorialManager()?.showTutorial(key)

    fun openCombinedTicket() {
        Navigation.openTickets(this, TicketKind.COMBINED)
    }

    /**
     * Adds a spacer the height of the navigation bar while bottomInsetsVisible emits true, and
     * nothing while it emits false.
     */
    @Composable
    private fun FortunaBottomInsets() {
        val insets by bottomInsetsVisible().collectAsStateWithLifecycle(false)
        if (insets) {
            Spacer(
                Modifier
                    .windowInsetsBottomHeight(WindowInsets.navigationBars)
                    .fillMaxWidth()
            )
        }
    }

    /**
     * Reads the current fab state once; if a state exists, the first non-null ticket in the order
     * prematch, live, esports, combined picks the kind opened. A null state opens nothing.
     */
    fun popupTicketsIfDataAvailable() {
        lifecycleScope.launch {
            val ticket = simpleTicketViewModel.fabState.first()

            ticket?.let {
                when {
                    it.prematchTicket != null -> {
                        Navigation.openTickets(this@NavigationActivity, TicketKind.MAIN)
                    }

                    it.liveTicket != null -> {
                        Navigation.openTickets(this@NavigationActivity, TicketKind.LIVE)
                    }

                    it.esportsTicket != null -> {
                        Navigation.openTickets(this@NavigationActivity, TicketKind.EGAMES)
                    }

                    it.combinedTicket != null -> {
                        Navigation.openTickets(this@NavigationActivity, TicketKind.COMBINED)
                    }
                }
            }
        }
    }

    override fun onWebMessage(source: WebMessageSource) {
        snackbarViewModel.showWebMessage(source)
    }

    /**
     * Sizes the collapsing layout to its scrim content when collapsing, or caps it back at the
     * default height when not.
     */
    fun updateCollapsingLayout(collapsing: Boolean) {
        val statusBarHeight = statusBarHeight(resources)
        val toolbarParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        val handler = scrollHandler
        // The toolbar gets a bottom margin of the handler's toolbarMargin plus the status bar only
        // while collapsing with a scroll handler.
        toolbarParams.bottomMargin =
            if (collapsing && handler != null) handler.toolbarMargin + statusBarHeight else 0
        if (collapsing) {
            // Scroll content and scrim content both start below the toolbar and status bar.
            val topOffset = binding.toolbar.height + statusBarHeight
            (binding.scrollContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topOffset
            (binding.collapsingScrimContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topOffset
            // Example at density 1: toolbar 56 and status bar 24 give topOffset 80; content 60
            // with no extra height gives total 140.
            val contentHeight = binding.collapsingScrimContent.height + (scrollHandler?.extraHeight ?: 0)
            val totalHeight = topOffset + contentHeight
            // Short content is centred in the default height: (220 - 80 - 60) * 0.5 = 40 pixels
            // down; content that fills the default height is not shifted.
            binding.collapsingScrimContent.translationY =
                if (totalHeight < defaultCollapsingHeight) (defaultCollapsingHeight - topOffset - contentHeight) * 0.5f else 0f
            // The collapsing layout and header take the larger of the total and the default
            // height, so with total 140 both stay 220.
            if (totalHeight > topOffset) {
                val oldHeight = binding.collapsingToolbarLayout.layoutParams.height
                binding.collapsingToolbarLayout.layoutParams.height = max(totalHeight, defaultCollapsingHeight)
                binding.header.layoutParams.height = max(totalHeight, defaultCollapsingHeight)
                // The layout is requested only when the stored height differed from totalHeight.
                if (oldHeight != totalHeight) {
                    binding.collapsingToolbarLayout.requestLayout()
                }
            }
            // The scrim shows once the visible height drops below the layout height minus a third
            // of the tallest scrim child; 220 with a 60-pixel child gives 200.
            binding.collapsingToolbarLayout.scrimVisibleHeightTrigger =
                if (navigationEnabled) binding.collapsingToolbarLayout.layoutParams.height - getMaxScrimContentHeight() / 3 else 0
        } else if (binding.collapsingToolbarLayout.layoutParams.height > defaultCollapsingHeight) {
            // Turning collapsing off only shrinks a layout taller than the default; shorter
            // heights are left.
            binding.collapsingToolbarLayout.layoutParams.height = defaultCollapsingHeight
            binding.header.layoutParams.height = defaultCollapsingHeight
        }
    }

    override fun navigate(fragment: Fragment, backStackTag: String?) {
        navigationController.navigate(fragment, backStackTag)
    }

    /** A screen a link or the slip opens inside this activity (the cashier, a ticket's event) goes on its stack. */
    override fun showFragment(fragment: Fragment, name: String?) = navigate(fragment, name)

    // The toolbar as a screen nested in the navigation sets it up (ToolbarHost).
    override fun configureToolbar(hasNavigation: Boolean, menuResId: Int) {
        supportActionBar?.setDisplayHomeAsUpEnabled(hasNavigation)
        binding.toolbar.menu.clear()
        if (menuResId != 0) binding.toolbar.inflateMenu(menuResId)
    }

    /** A hidden title leaves the toolbar's logo in its place. */
    override fun setTitle(title: CharSequence, isTitleHidden: Boolean) = setTitle2(title.takeUnless { isTitleHidden }, false)

    override fun setSubtitle(subtitle: CharSequence) = setToolbarSubtitle(subtitle)

    /** A view for the toolbar's content area (the live detail's scoreboard), which the caller places. */
    override fun inflate(layoutRes: Int): View = layoutInflater.inflate(layoutRes, binding.toolbar, false)

    /**
     * Sets the subtitle on the toolbar and action bar, then gives the matching TextView an id and
     * end ellipsis when findView finds it.
     */
    override fun setToolbarSubtitle(subtitle: CharSequence?) {
        binding.toolbar.subtitle = subtitle
        supportActionBar?.subtitle = subtitle
        findView(subtitle)?.apply {
            id = R.id.toolbar_subtitle
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun navigateToRoot() = navigationController.navigateToRoot()

    /**
     * Acts only when the value changes. null and false both mean disabled but are kept apart, so a
     * later false still runs.
     */
    fun setCollapsingEnabled(enabled: Boolean?) {
        if (enabled != expandedState) {
            val isEnabled = enabled == true
            val layoutParams = binding.toolbarLayout.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = layoutParams?.behavior as? AppBarLayoutBehavior
            behavior?.setScrollEnabled(isEnabled)
            binding.collapsingToolbarLayout.isTitleEnabled = isEnabled
            // The app bar is animated only after the first call; the first call, while
            // expandedState is still null, snaps without animation.
            binding.toolbarLayout.setExpanded(isEnabled, expandedState != null)
            // Leaving collapsing mode drops any header image.
            if (enabled != true) {
                binding.header.setImageDrawable(null)
            }
            updateCollapsingLayout(enabled == true)
            expandedState = enabled
        }
    }

    /**
     * The controller's own back handling comes first, then its back stack, and only when both
     * decline does the system back run.
     */
    override fun onBackPressed() {
        if (!navigationController.handleBackPressed() && !navigationController.popBackStack()) {
            super.onBackPressed()
        }
    }

    /**
     * A configuration change always collapses the fab.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        simpleTicketViewModel.setFabExpanded(false)
    }

    /**
     * Restarts the app when not configured; otherwise connects the chat, update, toolbar, fab,
     * ticket, user-event and bottom-sheet flows and views.
     */
    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        // When not configured, null is passed so saved fragments are not restored before the
        // restart below.
        super.onCreate(savedInstanceState.takeIf { isConfigured() })

        if (!isConfigured()) {
            Navigation.restartApp(this)
            finish()
        } else {
            // Chat actions are collected while at least CREATED; each action is acted on only when
            // the current banner mode is a chatbot mode or the legacy design is in use.
            chatViewModel.chatActions.collectOn(this, Lifecycle.State.CREATED) { action ->
                val chatbotModes = chatbotBannerModes()
                val bannerMode = chatViewModel.bannerMode.first()
                if (bannerMode in chatbotModes || !persistentData.isNewDesign())
                    when (action) {
                        is ChatAction.StartChatbot -> {
                            // A missing activity for the chatbot is logged and the action is
                            // dropped, without marking the chatbot as started.
                            try {
                                action.chatbot
                                    .startChatbot(this@NavigationActivity)
                                chatViewModel.onChatbotStarted()
                            } catch (e: ActivityNotFoundException) {
                                Logger.error(
                                    "YmChatBot",
                                    "Could not start bot due to ${e.message}."
                                )
                            }
                        }

                        is ChatAction.OpenUrl -> {
                            // A URL opens in a WebViewFragment on the stack; a null URL shows a
                            // translated error toast instead.
                            val url = action.url
                            if (url != null) {
                                navigate(
                                    WebViewFragment.newInstance(WebViewFragment.buildUrlArgs(url.toString(), 1)),
                                    null
                                )
                            } else
                                FtnToast.create(
                                    this@NavigationActivity,
                                    translations.translate("chat.banner.error.url")
                                ).show()
                        }

                        else -> Unit
                    }
            }

            // The new design hides the toolbar and uses the Compose banner; the legacy design
            // rebinds the view banner on every banner mode, with a click that toggles the chat.
            if (persistentData.isNewDesign()) {
                hideToolbar()
                setUpChatBanner()
            } else {
                chatViewModel.bannerMode
                    .collectLatestOn(this) { chatBannerMode ->
                        with(binding.chatBanner) {
                            visibility = View.VISIBLE
                            bind(chatBannerMode, translations)
                            setOnClickListener { _ ->
                                if (chatViewModel.isChatOpen()) {
                                    chatViewModel.closeChat()
                                } else {
                                    chatViewModel.openChat()
                                }
                            }
                        }
                    }
            }

            // Stored update URIs are only checked from API R, which this branch needs for
            // canRequestPackageInstalls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val updateUri = persistentData.getUpdateApkUri()
                // Cleared right away, so a stored update is tried on this launch only.
                persistentData.setUpdateApkUri(null)
                if (!PlayStoreHelper.isAppMarketAvailable() &&
                    packageManager.canRequestPackageInstalls() &&
                    updateUri != null
                ) {
                    val file = DocumentFile.fromSingleUri(this, Uri.parse(updateUri))
                    // Installs unless the URI resolves to a document that reports zero length; it
                    // also installs when the document cannot be resolved.
                    if (!(file != null && file.length() == 0L)) {
                        UpdateManager.installUpdate(this, Uri.parse(updateUri), false)
                    }
                }
            }
            // Views are looked up by id only after setContentView, so the snackbar and progress
            // bar setup must follow it.
            setContentView(contentViewLayout.root)
            snackBarsView = SnackBarsView(
                this,
                findViewById(R.id.layout_bottomContent),
                snackbarViewModel,
                translations
            )

            // The progress bar is wrapped with 1000L passed as its delay.
            progressBar = DelayedProgressBar(
                findViewById<ContentLoadingProgressBar>(R.id.progressBar_indeterminate),
                1000L
            )

            // Missing extras or keys give false.
            autoClose = intent.getBundleExtra("navOptions")?.getBoolean("autoClose") == true

            // Only a fresh start forces collapsing off; a recreated activity leaves it to the
            // restored screens.
            if (savedInstanceState == null) {
                setCollapsingEnabled(false)
            }

            // Tapping anywhere on the toolbar acts as the back navigation.
            binding.toolbar.setOnClickListener { onNavigationBack() }
            setSupportActionBar(binding.toolbar)
            binding.toolbarLayout.setExpanded(false, false)
            supportActionBar?.apply {
                setLogo(R.drawable.logo_toolbar)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                // Called after home-as-up is enabled, so the toolbar holds the back button; it
                // gets a fixed id.
                findActionButton()?.apply {
                    id = R.id.toolbar_back_or_close
                }
            }

            // Offset work is posted so totalScrollRange is read after the app bar has laid out.
            binding.toolbarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    appBarLayout.post {
                        // The offset is negative when scrolled, so with top gravity -offset moves
                        // content down by the same amount: offset -50 gives translationY 50,
                        // pinning it.
                        val totalScrollRange = appBarLayout.totalScrollRange
                        binding.scrollContent.apply {
                            translationY =
                                if (scrollHandler?.gravity == Gravity.TOP) -verticalOffset.toFloat() else 0f
                        }
                        scrollHandler?.onOffsetChanged(verticalOffset, totalScrollRange)
                        scrollObservers.forEach { it.onOffsetChanged(verticalOffset, totalScrollRange) }
                    }
                }
            )

            // Read once into a local for the three fab labels.
            val translations = translations
            binding.ticketFab.oddsLabel.text = translations.translate("ticket.fab.total.odd")
            binding.ticketFab.payLabel.text = translations.translate("ticket.fab.stake")
            binding.ticketFab.winLabel.text = translations.translate("ticket.fab.potential.win")

            // Both animators follow floatingContent's height: one moves the ticket fab root, the
            // other the tab layout.
            binding.floatingContent.viewTreeObserver.addOnGlobalLayoutListener(
                TutorialFabAnimator()
            )
            binding.floatingContent.viewTreeObserver.addOnGlobalLayoutListener(
                TicketFabAnimator()
            )

            // The new design renders the fab in Compose inside tabLayout; the legacy design
            // animates the view fab.
            if (persistentData.isNewDesign()) {
                setupFab()
            } else {
                setupLegacyFab()
            }

            // Each added ticket makes its kind the fab's kind and click target.
            this.lifecycleScope.launch {
                simpleTicketViewModel.ticketAdded.collectLatest { ticketKind ->
                    setFabTicketKind(ticketKind)
                }
            }

            // Removing a ticket takes the last ticket toast off screen.
            this.lifecycleScope.launch {
                simpleTicketViewModel.ticketRemoved.collectLatest {
                    hideToast()
                }
            }

            // The event flow is observed as LiveData, so events are only handled while this
            // activity is active.
            userRepository.userEventsFlow
                .asLiveData()
                .observe(this) {
                    when (it.type) {
                        UserEventType.LOGGED -> showLimitsDialogIfNeeded()
                        UserEventType.REFRESHED -> {
                            // A refresh opens the dialog only when the account state changed (explicitly true).
                            if (it.refreshBetsList == true) showLimitsDialogIfNeeded()
                        }

                        else -> { Unit }
                    }
                }

            val blacklistedFragments = listOf<Class<*>>(MenuContainerFragment::class.java)
            // Ticket toasts are collected unless the activity was deep-linked to one of these
            // hosts while the combined jalvedor is enabled.
            if (isDeepLinkHostNotIn(listOf("ticket", "scanner", "vegas", "webview")) ||
                featureToggles.isCombinedJalvedorEnabled().not()
            ) {
                this.lifecycleScope.launch {
                    ticketsViewModel.getCombinedFlow().collectLatest { messages ->
                        showMessageToasts(blacklistedFragments, messages)
                        // Keeps the toast that showMessageToasts left in messageToast, so
                        // hideToast can detach it.
                        toast = messageToast
                    }
                }
            }

            // The progress bar follows the ticket view model's busy state; onStop hides it again.
            this.lifecycleScope.launch {
                ticketsViewModel.busyFlow.collectLatest { loading ->
                    progressBar.setVisible(loading)
                }
            }

            // Null results are skipped; each non-null result is shown with showJalvedorError.
            this.lifecycleScope.launch {
                ticketsViewModel.getJalvedorErrorFlow().collect { result -> result?.let { showJalvedorError(it) } }
            }

            // StateCollector gets each sheet value before the view is shown or hidden.
            this.lifecycleScope.launch {
                // The sheet view is shown while a sheet is requested through openTicketType.
                bottomSheetState.collect { sheet ->
                    StateCollector(this@NavigationActivity).emit(sheet)
                    setUpBottomSheet(sheet != null)
                }
            }

            // Only set when a subclass has given bottomInsetsView before this point.
            bottomInsetsView?.setContent {
                FortunaBottomInsets()
            }
        }
    }

    /**
     * Inflates the toolbar menu, gives the account item a single-click listener and attaches any
     * listener stored before the menu existed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.toolbar, menu)
        menu.findItem(R.id.action_account).actionView?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                openAccount()
            }
        })
        // The account item is expected to carry an AccountActionProvider; the cast is not checked.
        val provider =
            MenuItemCompat.getActionProvider(menu.findItem(R.id.action_account)) as AccountActionProvider
        accountActionProvider = provider
        provider.setOnAccountHolderChangedListener(accountHolderListener)
        return true
    }

    /**
     * The snackbar messages are unobserved for this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        snackbarViewModel.messages.removeObservers(this)
    }

    /**
     * The home button runs the same chain as back, but when nothing handles it the activity
     * finishes only when autoClose is false; home always counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = super.onOptionsItemSelected(item)

        return when (item.itemId) {
            android.R.id.home -> {
                if (!navigationController.handleBackPressed() &&
                    !navigationController.popBackStack() &&
                    !autoClose
                ) {
                    finish()
                }

                true
            }

            else ->
                result
        }
    }

    /**
     * The account balance visibility is refreshed on every resume, and the chat is refreshed when
     * its warning's first value is true.
     */
    override fun onResume() {
        super.onResume()
        accountActionProvider?.holder?.updateBalanceVisibility()

        lifecycleScope.launch {
            if (chatViewModel.warningVisible.firstOrNull() == true) {
                chatViewModel.refreshChat()
            }
        }
    }

    /**
     * Hides the progress bar so it is not left showing from a load that was running when the
     * activity stopped.
     */
    override fun onStop() {
        super.onStop()
        progressBar.setVisible(false)
    }

    override fun onUserInteraction() {
        userRepository.onUserInteraction()
    }

    /**
     * Ignored unless collapsing is enabled, so screens cannot expand a bar that has no collapsing
     * content.
     */
    override fun setAppBarExpanded(expanded: Boolean, animate: Boolean) {
        if (expandedState == true) {
            binding.toolbarLayout.setExpanded(expanded, animate)
        }
    }

    /**
     * Stored as well as passed on, so it reaches the provider whether the menu exists yet or not.
     */
    fun setOnAccountHolderChangedListener(listener: ((AccountActionProvider.AccountActionViewHolder) -> Unit)?) {
        accountHolderListener = listener
        accountActionProvider?.setOnAccountHolderChangedListener(listener)
    }

    /**
     * Inflated with the scroll content as parent for its layout params but not attached; the
     * caller adds it.
     */
    override fun inflateScrollContent(@LayoutRes layoutResID: Int): View {
        return layoutInflater.inflate(layoutResID, binding.scrollContent, false)
    }

    /**
     * Each call replaces the fab's click listener, so the fab opens the last kind set.
     */
    fun setFabTicketKind(ticketKind: TicketKind) {
        simpleTicketViewModel.selectTicketKind(ticketKind)
        binding.ticketFab.root.setOnClickListener { view ->
            Navigation.openTickets(view.context, ticketKind)
        }
    }

    fun removeBottomView(view: View) {
        binding.floatingContent.removeView(view)
    }

    /**
     * Subclasses must call through; the heights go back to the default only while no scroll
     * handler is set.
     */
    @CallSuper
    open fun removeCollapsingScrimContent(contentView: View) {
        binding.collapsingScrimContent.removeView(contentView)
        if (scrollHandler == null) {
            binding.collapsingToolbarLayout.layoutParams.height = defaultCollapsingHeight
            binding.header.layoutParams.height = defaultCollapsingHeight
        }
    }

    /**
     * Sets the scrim color on the app bar and collapsing layout; a URL is loaded into the header
     * with that color as placeholder and error image, and a null URL clears the header.
     */
    @CallSuper
    open fun setHeader(@ColorInt scrimColor: Int, imageUrl: String?) {
        binding.toolbarLayout.setBackgroundColor(scrimColor)
        binding.collapsingToolbarLayout.setContentScrimColor(scrimColor)
        val drawable: Drawable = ColorDrawable(scrimColor)
        imageUrl?.let { url ->
            Glide.with(this)
                .load(url)
                .apply(
                    RequestOptions().placeholder(drawable).error(drawable)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.header)
        } ?: run {
            binding.header.setImageDrawable(null)
        }
    }

    fun setBottomContent(contentView: View) {
        binding.floatingContent.addView(contentView)
    }

    /**
     * The theme is applied only when it changes, but themeRes is stored either way.
     */
    fun setToolbarTheme(@StyleRes themeId: Int) {
        if (themeRes != themeId) {
            applyToolbarTheme(themeId)
        }

        themeRes = themeId
    }

    override fun handleBackPressed(): Boolean = false

    /**
     * Showing makes the status bar transparent and draws behind system bars while the sheet is
     * composed; hiding restores the window fitting, the saved color and empties the sheet.
     */
    private fun setUpBottomSheet(visible: Boolean) {
        if (visible) {
            bottomSheetView?.let { view ->
                window.statusBarColor.takeIf { it != 0 }?.let { statusBarColor = it }
                window.statusBarColor = 0
                WindowCompat.setDecorFitsSystemWindows(window, false)
                view.visibility = View.VISIBLE
                view.setContent {
                    AppTheme(persistentData.isDarkThemeEnabled(), brandRepository.loadBrand()) {
                        BottomSheetContent(this@NavigationActivity).renderSheetContent()
                    }
                }
            }
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            statusBarColor?.let { window.statusBarColor = it }
            bottomSheetView?.let { view ->
                view.setContent {}
                view.visibility = View.GONE
            }
        }
    }

    /**
     * The banner composable hides its own view through onHidden.
     */
    fun setUpChatBanner() {
        val chatBannerView = binding.chatBannerCompose
        chatBannerView.visibility = View.VISIBLE
        chatBannerView.setContent {
            ChatBanner(
                viewModel = chatViewModel,
                onHidden = { chatBannerView.visibility = View.GONE }
            )
        }
    }

    /**
     * Only the current handler can be removed; its scroll content is cleared and, when no scrim
     * content is left, the heights return to the default.
     */
    override fun removeScrollHandler(scrollHandler: ScrollHandler) {
        if (this.scrollHandler == scrollHandler) {
            scrollHandler.view.viewTreeObserver?.removeOnGlobalLayoutListener(null)
            binding.scrollContent.removeAllViews()
            if (binding.collapsingScrimContent.childCount == 0) {
                binding.collapsingToolbarLayout.layoutParams.height = defaultCollapsingHeight
                binding.header.layoutParams.height = defaultCollapsingHeight
            }
            this.scrollHandler = null
        }
    }

    /**
     * The fab's measured height feeds back into bottomInset: the renderer writes fabHeight and the
     * effect reruns on each change.
     */
    fun setupFab() {
        binding.tabLayout.setContent {
            val fabState = simpleTicketViewModel.fabState.collectAsStateWithLifecycle(null).value
            val fabHeight = remember { mutableIntStateOf(0) }
            // Example: at density 2 the 15dp margin is 30 pixels, so a 56-pixel fab gives a bottom
            // inset of 86.
            val fabMargin = dpToPx(15.dp).roundToInt()

            LaunchedEffect(fabHeight.intValue) {
                bottomInset = fabHeight.intValue + fabMargin
                setBottomContentPadding(bottomInset)
            }

            val brand = simpleTicketViewModel.brand
            AppTheme(persistentData.isDarkThemeEnabled(), brand) {
                FabContentRenderer(fabState, this@NavigationActivity, fabHeight).renderFab()
            }
        }
    }

    /**
     * Legacy fab: ticket values are collected in their own coroutine, and visibility follows
     * fabState with slide animations.
     */
    fun setupLegacyFab() {
        val slideUp =
            AnimationUtils.loadAnimation(
                this@NavigationActivity,
                R.anim.slide_up
            )
        val slideDown =
            AnimationUtils.loadAnimation(
                this@NavigationActivity,
                R.anim.slide_down
            )
        val fab = binding.ticketFab
        // The fab's count, total odds, stake and win follow the selected kind's ticket.
        lifecycleScope.launch { collectLegacyFabTickets(fab, slideUp, slideDown) }
        lifecycleScope.launch {
            // Collected only while resumed; the visibility checks make repeated states of the same
            // kind start no animation.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                simpleTicketViewModel.fabState.collect { state ->
                    if (state != null && fab.root.visibility != View.VISIBLE) {
                        fab.root.startAnimation(slideUp)
                        fab.root.visibility = View.VISIBLE
                    } else if (state == null && fab.root.visibility == View.VISIBLE) {
                        fab.root.startAnimation(slideDown)
                        fab.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun bottomInsetsVisible(): Flow<Boolean> {
        // The insets spacer shows while the bottom sheet holds a sheet.
        return NavigationActivityMapFlow(bottomSheetState)
    }

    /** Shows [sheet] in the navigation bottom sheet (the notification hub is one). */
    fun openTicketType(sheet: DismissListener) {
        bottomSheetState.value = sheet
    }

    /**
     * The banner view depends on which shell layout contentViewLayout is; other bindings give
     * null, and the calls do nothing.
     */
    override fun showInfoBanner(visible: Boolean) {
        val banner: TextView? = when (val layout = contentViewLayout) {
            is ActivityNavigationMultiBinding -> layout.clientWarningText
            is ActivityNavigationSingleBinding -> layout.infoBanner
            else -> null
        }
        if (visible) {
            // Filled only the first time; later calls while shown leave it, and hiding does not
            // reset infoBannerShown.
            if (!infoBannerShown) {
                val message = userRepository.infoMessage
                if (message != null) {
                    banner?.text = message.first
                    // A link makes the banner open it in an InfoWebViewFragment and shows an
                    // arrow; without one the click and icon are cleared.
                    if (message.second != null) {
                        banner?.setOnClickListener { _ ->
                            navigate(InfoWebViewFragment.newInstance(message.second!!), null)
                        }
                        banner?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next, 0)
                    } else {
                        banner?.setOnClickListener(null)
                        banner?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    banner?.visibility = View.VISIBLE
                    infoBannerShown = true
                }
            }
        } else {
            banner?.visibility = View.GONE
        }
    }

    /**
     * Only for the SK site with a pending verification; the dialog's callback clears the pending
     * flag.
     */
    fun showLimitsDialogIfNeeded() {
        if (LocalConfig.isSite("SK") && userRepository.isVerificationPending()) {
            AlertDialogFactory.createLimitsDialog(this) { _ ->
                userRepository.setVerificationPending(false)
            }.show()
        }
    }

    /**
     * Needs progressBar assigned, so it must run after onCreate has created it.
     */
    @CallSuper
    open fun applyToolbarTheme(@StyleRes themeId: Int) {
        binding.toolbar.context.setTheme(themeId)

        // Tint the navigation icon with the theme's control color
        val resolvedAttr = TypedValue()
        binding.toolbar.context.theme.resolveAttribute(
            android.R.attr.colorControlNormal,
            resolvedAttr, true
        )
        binding.toolbar.navigationIcon?.setColorFilter(
            resolvedAttr.data,
            PorterDuff.Mode.SRC_ATOP
        )

        // Collapsing toolbar setup
        binding.collapsingToolbarLayout.setCollapsedTitleTextAppearance(
            if (themeId == R.style.ToolbarTheme_Event)
                R.style.Toolbar_Title_Light else R.style.Toolbar_Title
        )

        // account icon
        val accountHolder = binding.toolbar.menu.findItem(R.id.action_account)?.actionView?.tag
        // The account view's tag holds its view holder when the menu has been inflated; otherwise
        // nothing is recolored.
        if (accountHolder is AccountActionProvider.AccountActionViewHolder) accountHolder.refreshColor()

        // ProgressBar
        progressBar.setColor(resolvedAttr.data)
    }

    /**
     * Logged-in users go to their account and others to login.
     */
    private fun openAccount() {
        if (userRepository.isLoggedIn()) {
            Navigation.openMyAccount(this)
        } else {
            Navigation.startLoginActivity(this)
        }
    }

    /**
     * The screen stack in R.id.frameLayout_container that both shells use: screens open on top with
     * their back stack tag, and leaving the first screen by the toolbar's back arrow finishes the
     * activity. MultiNavigationActivity extends it for its tabs.
     */
    open inner class StackController : FragmentStackController {
        /**
         * The fragment replaces the container's content, and the same tag names the fragment and
         * its back stack entry.
         */
        override fun navigate(fragment: Fragment, backStackTag: String?) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout_container, fragment, backStackTag)
                .addToBackStack(backStackTag)
                .commit()
        }

        /**
         * A null name with the inclusive flag pops every entry, leaving the first screen.
         */
        override fun navigateToRoot() {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        /**
         * Returns false when the stack is empty, which lets back handling fall through to the
         * activity.
         */
        override fun popBackStack(): Boolean {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                return true
            }
            return false
        }

        override fun handleBackPressed(): Boolean = false

        /**
         * From the first screen the activity finishes.
         */
        override fun onNavigationBack() {
            if (!popBackStack()) finish()
        }
    }

    /**
     * Moves the ticket fab root up by floatingContent's height whenever that height changes.
     */
    inner class TutorialFabAnimator : ViewTreeObserver.OnGlobalLayoutListener {
        private var lastHeight = 0

        /**
         * One animator is reused; its current value is the start of the next run, so a change in
         * mid-animation continues from where it is.
         */
        private val animator: ValueAnimator = ValueAnimator.ofFloat()

        init {
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                tutorialFab.translationY = it.animatedValue as Float
            }
            animator.duration = 80
        }

        /**
         * Lazy so the binding is read on the first animation update, not when the listener is
         * built.
         */
        private val tutorialFab by lazy { binding.ticketFab.root }

        override fun onGlobalLayout() {
            val fabRoot = binding.ticketFab.root
            val currentHeight =
                binding.floatingContent.height
            // Example: a height going from 0 to 120 animates translationY from 0 to -120 over 80
            // ms, lifting the fab above the floating content.
            if (currentHeight != lastHeight) {
                animator.setFloatValues(
                    *floatArrayOf(
                        (animator.animatedValue as? Float) ?: 0f, -currentHeight.toFloat()
                    )
                )

                animator.start()
                lastHeight = currentHeight
            }
        }
    }

    /**
     * Same as TutorialFabAnimator but moves the tab layout, which holds the Compose fab in the new
     * design.
     */
    inner class TicketFabAnimator : ViewTreeObserver.OnGlobalLayoutListener {
        private var lastHeight = 0

        private val animator: ValueAnimator = ValueAnimator.ofFloat()

        init {
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                ticketFab.translationY = it.animatedValue as Float
            }
            animator.duration = 80
        }

        /**
         * Lazy for the same reason as in TutorialFabAnimator.
         */
        private val ticketFab by lazy {
            binding.tabLayout
        }

        override fun onGlobalLayout() {
            val currentHeight = binding.floatingContent.height
            // Layout passes that leave the height unchanged start no animation.
            if (currentHeight != lastHeight) {
                animator.setFloatValues(
                    *floatArrayOf(
                        (animator.animatedValue as? Float) ?: 0f, -currentHeight.toFloat()
                    )
                )

                animator.start()
                lastHeight = currentHeight
            }
        }
    }
}
