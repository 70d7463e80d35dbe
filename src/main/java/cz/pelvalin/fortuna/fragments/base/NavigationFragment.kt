package cz.pelvalin.fortuna.fragments.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import cz.pelvalin.fortuna.activities.base.ErrorWebViewActivity
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.observers.CommonUserEventObserver
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.presentation.ChatViewModel
import fortuna.core.localisation.domain.StringKey
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import melnotro.callbacks.ParentCallbacks
import melnotro.connectivity.ConnectivityViewModel
import melnotro.hosts.ContentHost
import melnotro.hosts.ToolbarHost
import app.dispatch.Localiser
import melnotro.navigation.NavigationHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class NavigationFragment(layoutRes: Int) : Fragment(layoutRes), ParentCallbacks {
    var toolbarHost: ToolbarHost? = null
        private set
    private var contentHost: ContentHost? = null
    private var parentCallbacks: ParentCallbacks? = null

    private val connectivityViewModel: ConnectivityViewModel by viewModel()
    val userViewModel: UserViewModel by viewModel()
    private val chatViewModel: ChatViewModel by viewModel()

    open val refreshRequested: Boolean? = null
    val localisation: Localiser by inject()
    val localizer: Localiser get() = localisation
    val persistentData: PersistentData by inject()
    val translations: TranslationsRepository by inject()

    open val isTitleHidden = false

    abstract val ticketKind: TicketKind?
    abstract val messageSource: WebMessageSource?
    abstract val titleKey: String?
    abstract val menuResId: Int
    val menu: Menu? get() = toolbarHost?.getMenu()

    abstract fun hasToolbarNavigation(): Boolean

    /** Tabs scroll their content back to the top when their tab is tapped again. */
    open fun scrollToTop() {
    }

    /** True when the screen handled back itself. */
    open fun onBackPressed(): Boolean = false

    /** Opens [fragment] on top of this screen in the activity's screen stack. */
    fun openFragment(fragment: Fragment) {
        (activity as? NavigationActivity)?.navigate(fragment, fragment::class.java.simpleName)
    }

    /** Opens [fragment] on top of this screen under the back-stack [tag]. */
    fun openTaggedFragment(fragment: Fragment, tag: String) {
        (activity as? NavigationActivity)?.navigate(fragment, tag)
    }

    /** The screen shown on top of the activity's screen stack. */
    fun getCurrentFragment(): Fragment? = activity?.supportFragmentManager?.fragments?.lastOrNull()

    /** The translations under the name the screens use. */
    val translationsRepository: TranslationsRepository get() = translations

    fun setChatScreen(name: ScreenName) {
        chatViewModel.setCurrentScreen(name)
    }

    override fun onNavigationReset() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FortunaLogger.log("I am fragment named ${this::class.java.simpleName}")
        // Safe casts: a context that lacks an interface leaves that host null, and every call
        // through it becomes a no-op.
        toolbarHost = context as? ToolbarHost
        contentHost = context as? ContentHost
        parentCallbacks = context as? ParentCallbacks
    }

    override fun isModal(): Boolean = false

    /**
     * Without parent callbacks this reports false.
     */
    override fun canGoBack(): Boolean = parentCallbacks?.canGoBack() ?: false

    open fun createUserEventObserver() = CommonUserEventObserver(this)

    override fun onFragmentAttached(fragment: Fragment, fragmentTag: String?) {
        parentCallbacks?.onFragmentAttached(fragment, fragmentTag)
    }

    override fun isLoading(): Boolean = parentCallbacks?.isLoading() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    /**
     * Hosts are cleared so the fragment keeps no reference to the activity it has left.
     */
    override fun onDetach() {
        super.onDetach()
        toolbarHost = null
        contentHost = null
        parentCallbacks = null
    }

    override fun onResume() {
        super.onResume()
        // Hard cast: this throws ClassCastException unless the fragment is hosted by a
        // NavigationActivity, even when it is not nested.
        val navigationActivity = activity as NavigationActivity
        if (shouldShowContentContainer) {
            setScrollingBehavior(navigationActivity.findViewById(R.id.content_container), true)
            navigationActivity.showToolbar()
        } else {
            setScrollingBehavior(navigationActivity.findViewById(R.id.content_container), false)
            navigationActivity.hideToolbar()
        }

        // The app bar is expanded only when refreshRequested is exactly true; null and false both
        // collapse it, with no animation.
        navigationActivity.binding.toolbarLayout.setExpanded(refreshRequested == true, false)
        if (isNestedInNavigation()) {
            ticketKind?.let { navigationActivity.setFabTicketKind(it) }
        } else {
            FortunaLogger.log("setting ticketkind from nested NavigationFragment is not available")
        }
    }

    open val shouldShowContentContainer = true

    override fun onStart() {
        super.onStart()
        if (isNestedInNavigation()) {
            contentHost?.onWebMessage(messageSource)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNestedInNavigation()) {
            toolbarHost?.configureToolbar(hasToolbarNavigation(), menuResId)
            // The observer is bound to the view lifecycle, so it is removed with the view; every
            // ERROR emission starts another ErrorWebViewActivity.
            connectivityViewModel.apiState.observe(viewLifecycleOwner) { state: ConnectivityRepository.ApiState ->
                if (state == ConnectivityRepository.ApiState.ERROR) {
                    // Skipped when the fragment is no longer attached to a context.
                    context?.let { it.startActivity(Intent(it, ErrorWebViewActivity::class.java)) }
                }
            }
            createUserEventObserver()
        }

        // Runs even when not nested; setToolbarTitle ignores it only for a screen inside another
        // screen.
        titleKey ?.let {
            setToolbarTitle(translations.getString(it), isTitleHidden)
        }
    }

    /**
     * Toolbar setup, connectivity error handling, the user event observer, web messages, titles
     * and the FAB ticket kind all apply only when the parent fragment is a NavigationHost.
     * Only the title also reaches the toolbar from a screen held straight in the activity.
     */
    fun isNestedInNavigation(): Boolean {
        return parentFragment is NavigationHost
    }

    fun setTitle(title: CharSequence) {
        if (isNestedInNavigation()) toolbarHost?.setSubtitle(title)
    }

    fun setToolbarTitle(title: CharSequence, isTitleHidden: Boolean = false) {
        // The shells hold their screens straight in the activity's container (no NavigationHost
        // fragment holds them), so a screen there sets the toolbar's title too.
        if (isNestedInNavigation() || parentFragment == null) {
            toolbarHost?.setTitle(title, isTitleHidden)
        }
    }

    fun showLocalisedToast(key: StringKey) {
        context?.let { FtnToast.create(it, localisation.translate(key)).show() }
    }

    /**
     * Returns null when there is no content host.
     */
    fun setSideMenuEnabled(isEnabled: Boolean) = contentHost?.setJalvedorInfoVisible(isEnabled)

    // Lets the content scroll under the app bar only when enabled.
    fun setScrollingBehavior(layout: FrameLayout, isEnabled: Boolean) {
        (layout.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            if (isEnabled) AppBarLayout.ScrollingViewBehavior() else null
        // Re-layout so the new behavior takes effect right away.
        layout.requestLayout()
    }

    fun onSheetShown() {
        (activity as? NavigationActivity)?.hideFab()
    }

    fun onSheetHidden() {
        (activity as? NavigationActivity)?.showFab()
    }

    fun onBottomSheetStateChanged(bottomSheetValue: ModalBottomSheetValue) {
        // Every value other than Hidden, including half-expanded, counts as shown and hides the
        // FAB.
        if (bottomSheetValue == ModalBottomSheetValue.Hidden) {
            onSheetHidden()
        } else {
            onSheetShown()
        }
    }

    companion object
}
