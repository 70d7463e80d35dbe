/*
 * Shows and drives one betting ticket of a given kind. It inflates the ticket layout and builds a
 * TicketDetailController whose callbacks pass user edits to TicketViewModel, then collects the
 * view model's ticket, sending-state, deposit and footer streams to redraw the list and footer.
 * renderViewState picks which result panel is visible, and onSendingState maps each sending-state
 * string to a panel, a restricted-stake dialog or a full-screen loading dialog. Sending either
 * posts the ticket directly or, when a deposit is required, opens a cashier web view whose result
 * returns through onActivityResult and resends the ticket with the deposit's transaction id.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.adapters.ticketdetail.TicketDetailController
import cz.pelvalin.fortuna.collectIn
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.BetInfoDialog
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.dialog.PrepareTicketDialog
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.RestrictedTicketDialog
import cz.pelvalin.fortuna.view.RestrictedTicketPresenter
import cz.pelvalin.fortuna.viewholders.ticket.TicketFooterControls
import cz.pelvalin.fortuna.viewmodel.NuveiCashierViewModel
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.widgets.EditTextSelect
import cz.pelvalin.fortuna.widgets.FtnToast
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.SendingState
import fortuna.core.compose.theme.AppTheme
import fortuna.core.config.data.Configuration
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketSource
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.evlaFen.ui.AcceptedTicketScreen
import melnotro.base.BindingFragment
import melnotro.binding.TicketBinding
import melnotro.host.FragmentHost
import melnotro.logging.TraceLog
import melnotro.navigation.NavigationCallbacks
import melnotro.ticketstate.AcceptedTicketState
import melnotro.ticketstate.ErrorTicketState
import melnotro.ticketstate.OtpErrorTicketState
import melnotro.ticketstate.RejectedTicketState
import fortuna.support.FrenchNumberFormatter
import melnotro.views.scrollToTop
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TicketFragment : BindingFragment<TicketBinding>() {

    /**
     * The delegate is lazy and its factory reads ticketKind, so ticketKind must be assigned in
     * onCreate before anything touches viewModel; otherwise the lateinit read throws.
     */
    private val viewModel: TicketViewModel by viewModel { parametersOf(ticketKind, false) }
    internal val userViewModel: UserViewModel by viewModel()
    /**
     * Resolved with inject() rather than the viewModel delegate; onActivityResult reads its
     * pending deposit once the cashier screen returns.
     */
    private val nuveiCashierViewModel: NuveiCashierViewModel by inject()
    internal val translationsRepository: TranslationsRepository by inject()
    private val configuration: Configuration by inject()
    private val persistentData: PersistentData by inject()
    private val evlaFenConfigurationRepository: EvlaFenConfigurationRepository by inject()
    /**
     * load() runs once, on the first evlaFenConfigurationEnabled call, and every later check in
     * onViewCreated and renderViewState reuses that result for this fragment instance.
     */
    private val evlaFenConfiguration by lazy { evlaFenConfigurationRepository.load() }
    /**
     * Null when the parent is not a TicketsFragment, and then the onTicketClosed calls in
     * buttonsListener do nothing.
     */
    internal val ticketsFragment: TicketsFragment?
        get() = parentFragment as? TicketsFragment

    /**
     * The state holders and footerControls are created in onViewCreated, and every collector and
     * handler that uses them is registered after that point.
     */
    private lateinit var rejectedState: RejectedTicketState
    private lateinit var errorState: ErrorTicketState
    private lateinit var acceptedState: AcceptedTicketState
    private lateinit var otpErrorState: OtpErrorTicketState
    internal lateinit var footerControls: TicketFooterControls
    /**
     * Set in onCreate from arguments or saved state, before the view model delegate first reads
     * it.
     */
    internal lateinit var ticketKind: TicketKind
    /**
     * Holds the loading dialog this fragment showed or adopted, so dismissLoadingDialog can remove
     * it; null means none is held.
     */
    private var loadingDialog: FullScreenLoadingDialog? = null
    /**
     * Holds the restricted-stake dialog so dismissRestrictedTicket can remove it;
     * showRestrictedDialog sets it and dismissal clears it.
     */
    private var restrictedDialog: RestrictedTicketDialog? = null
    /**
     * Latest value from ticketState. Handlers read it for analytics, bet info, currency and the
     * rate-change message.
     */
    internal var ticketData: TicketData? = null
    internal var betBuilderLegMap: Map<*, *>? = null
    internal var ticketDetailController : TicketDetailController? = null
    /**
     * Null until the first ticket state arrives. refreshIfNeeded resets the ticket unless this is
     * exactly true.
     */
    private var userAuthorized: Boolean? = null
    /**
     * Mirrors the view model's sendingInProgress flow. It keeps the footer controls disabled while
     * a send is running.
     */
    internal var sendingInProgress = false
    /** The accepted or prepared ticket's id, and whether it was prepared: state, so the Compose accepted screen shows them. */
    internal var ticketId: String? by mutableStateOf(null)
    /**
     * True after a prepare result and false after an accepted send, so the Compose screen can tell
     * the two apart.
     */
    private var preparedTicket by mutableStateOf(false)
    /**
     * Starts at EMPTY. The ticketState collector only re-renders while this is DATA or EMPTY, so a
     * result panel stays up until a sending state such as IDLE replaces it.
     */
    private var viewState = ViewState.EMPTY

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TicketBinding
        get() = TicketBinding::inflate

    /**
     * Saved state is preferred over arguments so a restored fragment keeps its kind. One of the
     * two bundles must hold a valid TicketKind name under KEY_TICKET_KIND, or the `!!` or valueOf
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketKind = TicketKind.valueOf((savedInstanceState
            ?: requireArguments()).getString(KEY_TICKET_KIND)!!)
    }

    override fun onDestroyView() {
        // Stops updates and clears the ticket state before the view goes away. The next
        // onViewCreated starts updates again.
        viewModel.disableUpdates()
        viewModel.clearTicketState()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key onCreate reads, so recreation restores the kind.
        outState.putString(KEY_TICKET_KIND, ticketKind.name)
    }

    /**
     * Only the cashier request code is handled, and nothing happens without a pending deposit. Any
     * result other than RESULT_OK is only logged. On success the ticket is resent with true and
     * the deposit's transaction id, and a failed send opens the deposit screen. The OTP toast
     * shows only when userAuthorized is exactly false, and the user is refreshed so the balance
     * follows the deposit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_NUVEI) {
            val pendingDeposit = nuveiCashierViewModel.pendingDeposit() ?: return
            val depositFinished = resultCode == Activity.RESULT_OK
            Analytics.logDepositResult(depositFinished, pendingDeposit.amount, pendingDeposit.transactionId)
            if (depositFinished) {
                viewModel.send(true, pendingDeposit.transactionId).observe(viewLifecycleOwner) { success ->
                    if (!success) {
                        activity?.let {
                            Navigation.openDeposit(it, null, null)
                        }
                    }
                }
                if (ticketData?.ticket?.userAuthorized == false) {
                    showOtpSuccess()
                }
                userViewModel.refreshUser()
            }
        }
    }

    /**
     * Order matters here: the state holders and footer are built before any collector that uses
     * them, and the controller gets its adapter before the first ticket arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewEmptyTicket.emptyInfoText.text = translationsRepository.getString("ticket.empty.info")
        binding.viewEmptyTicket.emptyInfo2Text.text = translationsRepository.getString("ticket.empty.info2")
        binding.ticketSwipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }

        // The buttonsListener getter builds a new object on each read. Taking one local copy lets
        // the state holders, footer and Compose content share a single instance.
        val buttonsListener = this.buttonsListener
        rejectedState = RejectedTicketState(binding.viewRejectedTicket, buttonsListener, translationsRepository)
        errorState = ErrorTicketState(binding.viewErrorTicket, buttonsListener, translationsRepository)
        acceptedState = AcceptedTicketState(binding.viewAcceptedTicket, "1", buttonsListener, translationsRepository)
        // The Compose accepted screen is only set up when the evlaFen configuration is enabled.
        // The composition strategy ties its disposal to the view lifecycle, not the fragment's.
        if (evlaFenConfigurationEnabled()) {
            binding.viewAcceptedTicketNew.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            binding.viewAcceptedTicketNew.setContent {
                AppTheme(persistentData.isDarkThemeEnabled(), viewModel.brandTheme()) {
                    TicketFragmentContent(buttonsListener)
                }
            }
        }
        otpErrorState = OtpErrorTicketState(binding.viewOtpErrorTicket, buttonsListener, translationsRepository)
        footerControls = TicketFooterControls(binding.controlsLayout, buttonsListener, translationsRepository)

        // Pauses view model updates while a spinner dropdown is open and resumes them when it
        // closes.
        val dropDownListener = object : ListenableSpinner.OnSpinnerEventsListener {
            override fun onSpinnerOpened() {
                viewModel.setUpdatesPaused(true)
            }

            override fun onSpinnerClosed() {
                viewModel.setUpdatesPaused(false)
            }
        }
        val selectionListener = object : EditTextSelect.SelectionListener {
            override fun showKeyboard(view: View) {
                viewModel.showKeyboard(view)
            }

            override fun hideKeyboard(windowToken: IBinder) {
                viewModel.hideKeyboard(windowToken)
            }
        }

        // The callbacks are passed by position and must match the controller's constructor order;
        // one slot gets an empty lambda. When the ticket configuration or its flag is missing,
        // potential winning without bonus defaults to visible.
        ticketDetailController = TicketDetailController(
            ::onModeChanged,
            ::onAmountChangedInternal,
            dropDownListener,
            ::onAdvancedChangedInternal,
            ::showDeleteDialog,
            ::setPayWithLoyaltyInternal,
            ::setTicketSourceInternal,
            ::setChampionshipInternal,
            ::updateStakeInternal,
            ::changeStakeInternal,
            ::updateCombinationInternal,
            ::selectOutcomeInternal,
            ::changeGroupInternal,
            ::toggleGroupInternal,
            ::openEventInternal,
            ::selectionChangedInternal,
            ::onChangesHandling,
            ::startLoading,
            ::stopLoading,
            selectionListener,
            translationsRepository,
            viewModel.hasActiveChampionship(),
            viewModel.systemOptions(),
            { viewModel.isPayWithPointsEnabled() },
            ::showBetInfo,
            { },
            configuration.ticket?.bonuses,
            ::onPrepareClick,
            configuration.ticket?.potentialWinningWithoutBonusVisible ?: true,
            configuration.ticket?.isPointsVisible,
            configuration.ticket?.payWithPointsExcludedKinds
        ).apply {
            setRetailTicketEnabled(viewModel.isRetailTicketEnabled())
            // Null odd ids or info become empty strings before removeBet.
            onRemoveItem = { oddId, info -> viewModel.removeBet(oddId.orEmpty(), info.orEmpty()) }
        }
        // Falls back to a single step of 0.0 when the configuration gives no seekbar values.
        ticketDetailController?.setSeekBarSteps(configuration.getTicketSeekbarValues() ?: arrayOf(0.0))
        binding.ticketRecyclerView.adapter = ticketDetailController?.adapter
        ticketDetailController?.setChangesHandlingType(viewModel.changesHandlingType())
        ticketDetailController?.requestModelBuild()
        // Turns off item animations on every model rebuild.
        binding.ticketRecyclerView.itemAnimator = null
        // The visibility check is posted so it reads the scroll position after layout. Going
        // through bindingOrNull means a post that runs after the view is destroyed does nothing.
        binding.ticketRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.post {
                    // The shadow is shown only while there is more content below.
                    bindingOrNull?.scrollShadow?.visibility =
                        if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
                }
            }
        })
        // When a drag starts the keyboard is hidden. windowToken is null once the list is
        // detached, and the call is then skipped.
        binding.ticketRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerView.windowToken?.let { viewModel.hideKeyboard(it, 0) }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // Runs until the view is destroyed, whatever the lifecycle state. A ticket with
        // userAuthorized false gets the rate-change text; otherwise the built messages are used,
        // and a null state gives an empty message. The panel switches between DATA and EMPTY only
        // while one of those two is showing. For example, a non-empty ticket arriving while
        // ACCEPTED shows leaves ACCEPTED in place.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ticketState().collectLatest { data ->
                ticketData = data
                userAuthorized = data?.ticket?.userAuthorized
                ticketDetailController?.setTicket(data?.ticket)
                ticketDetailController?.setMessage(
                    data?.let { buildRateChangeMessage(it, translationsRepository) ?: it.buildMessages().toString() }
                        .orEmpty()
                )
                ticketDetailController?.requestModelBuild()
                if (viewState == ViewState.DATA || viewState == ViewState.EMPTY) {
                    renderViewState(if (data?.ticket?.isEmpty() == false) ViewState.DATA else ViewState.EMPTY)
                }
            }
        }

        // Started after the ticket collector is registered; paired with disableUpdates in
        // onDestroyView.
        viewModel.startUpdates()
        viewModel.betBuilderLegMap().observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the last leg map stays in use.
            it ?: return@observe
            betBuilderLegMap = it
            ticketDetailController?.setBetBuilderLegMap(it)
            ticketDetailController?.requestModelBuild()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the flag current for the footer update and for onSendingState's control
            // enabling.
            viewModel.sendingInProgress().collectIn(viewLifecycleOwner) {
                sendingInProgress = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission names a kind, and refreshKindView scrolls only the fragment showing
            // that kind.
            viewModel.scrollToTop().collectLatest { refreshKindView(it) }
        }
        viewModel.userDeposit().observe(viewLifecycleOwner) { onUserDepositChanged(it) }

        // The emitted value is ignored. Each emission re-reads the current ticket, login, sending
        // flag and deposit requirement and pushes them to the footer.
        viewModel.footerUpdates().asLiveData().observe(viewLifecycleOwner) {
            footerControls.update(ticketData?.ticket, userViewModel.isLoggedIn(), sendingInProgress, viewModel.isDepositRequired())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sendingState().collectLatest { onSendingState(it) }
        }

        viewModel.enhancementInfo().observe(viewLifecycleOwner) { onEnhancementInfo(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.otpPaymentSuccess().collectLatest { showOtpSuccess() }
        }
        // Called after the observers are registered.
        viewModel.setTicketKind(ticketKind)

        viewLifecycleOwner.lifecycleScope.launch {
            // refreshIfNeeded runs each time the view reaches STARTED, including on returning to
            // this screen, not only once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshIfNeeded()
            }
        }
        // Points and balance are passed to the controller once, when the view is created.
        ticketDetailController?.setPoints(userViewModel.points())
        ticketDetailController?.setBalance(userViewModel.balance())

        // A blocked send (true) disables the send button.
        viewModel.sendBlocked().observe(viewLifecycleOwner) { onFooterStateChanged(it) }
        viewModel.advancedSystemViewEnabled().observe(viewLifecycleOwner) { onAdvancedSystemChanged(it) }
        // A non-null URL opens the cashier web view for a result under REQUEST_CODE_NUVEI, which
        // onActivityResult later matches. Null URLs are ignored.
        nuveiCashierViewModel.cashierUrl().asLiveData().observe(
            viewLifecycleOwner
        ) { url ->
            if (url != null) {
                Navigation.openForResult(
                    this,
                    WebViewFragment.newInstance(WebViewFragment.buildUrlArgs(url, 2)),
                    REQUEST_CODE_NUVEI
                )
            }
        }

        // Each emitted error text is shown as a toast. The text must not be null, because of the
        // `!!`.
        nuveiCashierViewModel.errorMessage().asLiveData().observe(viewLifecycleOwner) { text ->
            activity?.let { activity ->
                FtnToast.create(activity, text!!).show()
            }
        }
    }

    /**
     * Reads ticketId and preparedTicket, which are Compose state, so the accepted screen
     * recomposes when onPrepareClick or an ACCEPTED sending state changes them.
     */
    @Composable
    private fun TicketFragmentContent(navigationCallbacks: NavigationCallbacks) {
        AcceptedTicketScreen(ticketId = ticketId, buttonsListener = navigationCallbacks, prepared = preparedTicket)
    }

    /**
     * Each read builds a new listener object. The callbacks close over the fragment and act on its
     * view model, parent and activity.
     */
    private val buttonsListener: NavigationCallbacks
        get() = object : NavigationCallbacks {
            // Loading here reloads the ticket through the view model.
            override fun showLoading() {
                viewModel.reload()
            }

            // Trying again after a failed send reloads the ticket.
            override fun onRetry() {
                viewModel.reload()
            }

            override fun onDismiss() {
                activity?.finish()
            }

            // With clearSelection the parent is told the ticket closed before the activity
            // finishes; without it the activity only finishes.
            override fun setLoading(clearSelection: Boolean) {
                if (clearSelection) {
                    ticketsFragment?.onTicketClosed()
                }
                activity?.finish()
            }

            override fun onCancel() {
                context?.let(Navigation::openBettingHistory)
            }

            // The qualified call reaches the fragment's private onPrepareClick. An unqualified
            // call would resolve to this interface method and call itself.
            override fun onPrepareClick() {
                viewLifecycleOwner.lifecycleScope.launch {
                    this@TicketFragment.onPrepareClick()
                }
            }

            // Closes the ticket in the parent, loads the given ticket id and then finishes the
            // activity.
            override fun showError(ticketId: String) {
                ticketsFragment?.onTicketClosed()
                viewModel.loadTicket(ticketId)
                activity?.finish()
            }

            // Closes the ticket, finishes the activity and opens the home destination.
            override fun onConfirm() {
                ticketsFragment?.onTicketClosed()
                activity?.finish()
                context?.let { Navigation.open(it, Navigation.homeDestination(), null) }
            }

            // There are two send paths. When a deposit is required and the user is logged in, the
            // cashier opens with the deposit reference, the amount as a string and the kind. If no
            // deposit amount is known yet it returns silently. The cashier's URL then reaches the
            // observer in onViewCreated and its result reaches onActivityResult. Otherwise the
            // ticket is sent directly, and a failed send opens the deposit screen.
            override fun onSendClick() {
                TraceLog.d(
                    "TICKET",
                    "On send button clicked, kind = $ticketKind, quickbet = false"
                )

                if (viewModel.isDepositRequired() && userViewModel.isLoggedIn()) {
                    val amount = viewModel.userDeposit().value ?: return
                    Analytics.logEvent("otp_click")
                    // The ids, sports and odds lists skip items whose value is null, and a missing
                    // ticket gives empty lists.
                    Analytics.trackJalvedorSummary(
                        type = ticketKind.name.lowercase(),
                        mode = ticketData?.ticket?.mode?.name?.lowercase(),
                        price = ticketData?.ticket?.totalPayValue,
                        ids = ticketData?.ticket?.items?.mapNotNull { it.eventId }.orEmpty(),
                        categories = ticketData?.ticket?.items?.mapNotNull { it.sport }.orEmpty(),
                        odds = ticketData?.ticket?.items?.mapNotNull { it.selectedOdd?.value }.orEmpty(),
                    )
                    nuveiCashierViewModel.openCashier(viewModel.depositReference(), amount.toString(), ticketKind)
                } else {
                    viewModel.send(false).observe(viewLifecycleOwner) { success ->
                        if (!success) {
                            activity?.let { Navigation.openDeposit(it, null, null) }
                        }
                    }
                }
            }
        }

    /**
     * Resets the ticket unless data is showing or the user is authorized. For example, ACCEPTED
     * with userAuthorized null resets, while DATA never does.
     */
    fun refreshIfNeeded() {
        if (viewState != ViewState.DATA && userAuthorized != true) {
            viewModel.resetTicket()
        }
    }

    private fun evlaFenConfigurationEnabled() = evlaFenConfiguration.isEnabled

    /**
     * Emissions without a ticket id are ignored. Each one with an id stores it as Compose state,
     * switches to ACCEPTED, fills the classic accepted panel as not sent, and opens the prepared
     * dialog.
     */
    private fun onPrepareClick() {
        viewLifecycleOwner.lifecycleScope.launch {
            Analytics.logTicketEvent(
                "ticket_prapared",
                mode = ticketData?.ticket?.mode,
                kind = ticketKind
            )
            viewModel.prepareTicket().collectLatest { prepared ->
                val preparedTicketId = prepared?.ticketId ?: return@collectLatest
                ticketId = preparedTicketId
                preparedTicket = true
                renderViewState(ViewState.ACCEPTED)
                acceptedState.showAccepted(ticketData?.ticket, false, preparedTicketId)
                showPreparedDialog(preparedTicketId, prepared)
            }
        }
    }

    /** The prepared ticket's dialog: its number or short code, the ticket, the branches, My bets when signed in. */
    private fun showPreparedDialog(preparedTicketId: String, prepared: TicketOperationResult) {
        // Does nothing when the fragment is not attached to an activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        PrepareTicketDialog.newInstance(preparedTicketId, prepared.shortCode, userViewModel.isLoggedIn(), prepared.jalvedorToken)
            .show(fragmentManager, "dialog-prepared")
    }

    /**
     * Clears straight away, with no confirmation; onClearTicketClicked asks first.
     */
    fun clearTicket() {
        viewModel.clearTicket()
    }

    /**
     * Runs only from the delete dialog's positive button. It resets the ticket and logs the clear.
     */
    private fun onClearConfirmed() {
        viewModel.resetTicket()
        Analytics.logTicketEvent("ticket_cleared", kind = ticketKind)
        Analytics.onJalvedorRemoveJalvedor()
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Without a context no dialog appears. Confirming calls onClearConfirmed; cancelling only
     * dismisses.
     */
    private fun showDeleteDialog() {
        context?.let { context ->
            FtnAlertDialog
                .Builder(
                    context,
                    R.style.BaseDialog
                )
                .setTitle(
                    translationsRepository.getString(
                        "ticket.prepared.dialog.delete.title"
                    )
                )
                .setMessage(
                    translationsRepository.getString(
                        "ticket.prepared.dialog.delete"
                    )
                )
                .setPositiveButton(
                    translationsRepository.getString(
                        "login.dialog.ok"
                    )
                ) { _, _ ->
                    onClearConfirmed()
                }
                .setNegativeButton(
                    translationsRepository.getString(
                        "bettinghistory.dialog.cancel"
                    )
                ) { dialog, _ ->
                    onCancelClicked(dialog)
                }
                .show()
        }
    }

    /**
     * Returns when there is no fragment manager, no ticket or no context. Combinations are copied
     * into an ArrayList, null becoming empty, and the second argument is true only when
     * totalBetValue is exactly 0.0.
     */
    private fun showBetInfo() {
        val fragmentManager = fragmentManager ?: return
        val ticket = ticketData?.ticket ?: return
        if (context == null) {
            return
        }
        BetInfoDialog.newInstance(
            ArrayList(ticket.combinations ?: emptyList()),
            ticket.totalBetValue == 0.0,
            ticket.getCurrencyName(translationsRepository)
        ).show(fragmentManager, "fragment_alert")
    }

    private fun onModeChanged(ticketMode: TicketMode) {
        viewModel.setTicketMode(ticketMode)
        Analytics.logTicketEvent("ticket_mode_changed", mode = ticketMode, kind = ticketKind)
    }

    /**
     * changeStake and updateStake below take the same arguments but call different view model
     * methods; the controller wires each one to its own callback slot.
     */
    private fun changeStakeInternal(stakeIndex: Double, oddIndex: Int) {
        viewModel.changeStake(stakeIndex, oddIndex)
    }

    /**
     * An amount equal to the current pay value is ignored. For example, 10.0 against a
     * totalPayValue of 10.0 logs nothing and sets nothing. With no ticket the comparison is
     * against null, so the amount is always applied. The seekbar is disabled before the new amount
     * is set.
     */
    private fun onAmountChangedInternal(value: Double) {
        val ticket = ticketData?.ticket
        if (value == ticket?.totalPayValue) {
            return
        }
        Analytics.logTicketEvent("ticket_set_amount", mode = ticket?.mode, kind = ticketKind, amount = value)
        Analytics.logAmountChanged()
        ticketDetailController?.setEnableSeekbar(false)
        viewModel.setAmount(value)
    }

    private fun onAdvancedChangedInternal(value: Boolean) {
        Analytics.logTicketEvent("ticket_system_advanced", kind = ticketKind, enabled = value)
        viewModel.setAdvancedSystem(value)
    }

    private fun updateStakeInternal(stakeIndex: Double, oddIndex: Int) {
        viewModel.updateStake(stakeIndex, oddIndex)
    }

    /**
     * indexFrom is a TicketKind and is logged as the kind; indexTo is logged as the system
     * combination.
     */
    private fun updateCombinationInternal(indexFrom: TicketKind, indexTo: Int, value: Boolean) {
        Analytics.logTicketEvent(
            "ticket_system_combination",
            kind = indexFrom,
            enabled = value,
            systemCombination = indexTo,
        )
        viewModel.updateCombination(indexFrom, indexTo, value)
    }

    private fun selectOutcomeInternal(ticketSpecialBetModel: String) {
        viewModel.selectOutcome(ticketSpecialBetModel)
    }

    /**
     * In SYSTEM mode the group change is logged as a fix toggle, enabled only when groupId is "A".
     * Other modes log the group id. Note that changeGroup takes groupId first, unlike this
     * method's parameter order.
     */
    private fun changeGroupInternal(groupBetModel: String?, selectionId: String?, groupId: String?) {
        val ticket = ticketData?.ticket
        val mode = ticket?.mode
        if (mode == TicketMode.SYSTEM) {
            Analytics.logTicketEvent(
                "ticket_system_fix",
                kind = ticketKind,
                enabled = groupId == "A",
            )
        } else {
            Analytics.logTicketEvent(
                "ticket_group_changed",
                mode = mode,
                kind = ticketKind,
                group = groupId,
            )
        }
        viewModel.changeGroup(groupId, groupBetModel, selectionId)
        ticketDetailController?.requestModelBuild()
    }

    /**
     * remove returns true when the group was closed, which opens it; otherwise it is added and so
     * closed. For example, "B" not in the set gets added. The controller must be non-null here.
     */
    private fun toggleGroupInternal(groupId: String) {
        if (ticketDetailController?.closedGroups!!.remove(groupId)) {
            ticketDetailController?.requestModelBuild()
        } else {
            ticketDetailController?.closedGroups!!.add(groupId)
            ticketDetailController?.requestModelBuild()
        }
    }

    /**
     * An event id wins over a channel id. With an event id, MAIN opens prematch detail and LIVE
     * opens live detail, and any other kind opens nothing, without falling back to the channel. A
     * channel alone opens live detail for that channel. Nothing is shown unless the activity is a
     * FragmentHost.
     */
    private fun openEventInternal(
        eventId: String?,
        channelId: Int?,
        kind: TicketKind?,
        icon: String?
    ) {
        val target = when {
            eventId != null -> when (kind) {
                TicketKind.MAIN -> PrematchDetailFragment.newInstance(
                    eventId,
                    icon,
                    null
                )
                TicketKind.LIVE -> LiveDetailContainerFragment.createForEventId(
                    eventId,
                    icon
                )
                else -> null
            }
            channelId != null -> LiveDetailContainerFragment.createForChannel(
                icon,
                channelId
            )
            else -> null
        } ?: return
        (activity as? FragmentHost)?.showFragment(target, null)
    }

    private fun setPayWithLoyaltyInternal(value: Boolean) {
        val ticket = ticketData?.ticket
        val mode = ticket?.mode
        Analytics.logTicketEvent("ticket_pay_loyalty", mode, ticketKind, enabled = value)
        viewModel.setPayWithLoyalty(value)
    }

    private fun setTicketSourceInternal(ticketSource: TicketSource) {
        viewModel.setTicketSource(ticketSource)
    }

    private fun setChampionshipInternal(value: Boolean) {
        val ticket = ticketData?.ticket
        val mode = ticket?.mode
        Analytics.logTicketEvent("ticket_championship", mode = mode, kind = ticketKind, enabled = value)
        viewModel.setChampionship(value)
    }

    /**
     * Ignored unless both the group and the odd number are present.
     */
    private fun selectionChangedInternal(groupId: String?, oddNumber: String?) {
        if (groupId == null || oddNumber == null) {
            return
        }
        viewModel.changeSelection(groupId, oddNumber)
    }

    /**
     * Sets the view model and the controller together, so the list shows the chosen handling
     * without waiting for a new ticket.
     */
    private fun onChangesHandling(type: ChangesHandlingType) {
        val ticket = ticketData?.ticket
        Analytics.logTicketEvent("ticket_accept_changes", ticket?.mode, changesHandling = type)
        viewModel.setChangesHandling(type)
        ticketDetailController?.setChangesHandlingType(type)
    }

    /**
     * Passed to the controller as its loading callbacks: loading pauses view model updates and
     * stopLoading resumes them.
     */
    private fun startLoading() {
        viewModel.setUpdatesPaused(true)
    }

    private fun stopLoading() {
        viewModel.setUpdatesPaused(false)
    }

    /**
     * Moves focus to ticketFocusView before asking the view model to refresh.
     */
    private fun onSwipeRefresh() {
        binding.ticketFocusView.requestFocus()
        viewModel.refresh()
    }

    private fun onUserDepositChanged(value: Double?) {
        ticketDetailController?.setUserDeposit(value)
        ticketDetailController?.requestModelBuild()
    }

    /**
     * Requires a non-null info, and only opens the detail when the activity is a FragmentHost.
     */
    private fun onEnhancementInfo(info: JalvedorEnhancementInfo?) {
        (activity as? FragmentHost)?.showFragment(
            JalvedorEnhancementDetailFragment.newInstance(info!!), null
        )
    }

    /**
     * A true value means sending is blocked, so send is enabled with the inverse.
     */
    private fun onFooterStateChanged(item: Boolean) {
        footerControls.setSendEnabled(!item)
    }

    /**
     * Requires a non-null value.
     */
    private fun onAdvancedSystemChanged(value: Boolean?) {
        ticketDetailController?.setAdvancedSystemViewEnabled(value!!)
        ticketDetailController?.requestModelBuild()
    }

    /**
     * Reuses a dialog already tagged "dialog-restricted", for example one kept by the fragment
     * manager, and only creates and shows a new one when there is none. Either way the reference
     * is stored and the listener replaced, so a repeated RESTRICTED state does not stack dialogs.
     * The currency is empty when detached or without a ticket.
     */
    private fun showRestrictedDialog(amount: Double, countdownDuration: Int, listener: RestrictedTicketPresenter.Listener) {
        activity?.let { activity ->
            val dialog =
                activity.supportFragmentManager.findFragmentByTag("dialog-restricted") as? RestrictedTicketDialog
                    ?: run {
                        val currency = if (context != null) {
                            ticketData?.ticket?.getCurrencyName(translationsRepository) ?: ""
                        } else {
                            ""
                        }
                        RestrictedTicketDialog.createInstance(amount, countdownDuration, currency).also {
                            it.show(activity.supportFragmentManager, "dialog-restricted")
                        }
                    }
            restrictedDialog = dialog
            dialog.setListener(listener)
        }
    }

    /**
     * Order: the loading dialog is handled first, then the alert, the message, the panel and
     * finally the per-state action. For "UNRESSOLVED" a loading dialog shows with a key chosen by
     * action (null for unknown actions) and controls are disabled; any other state, or null,
     * dismisses it. For example, "ACCEPTED" dismisses the loader, shows ACCEPTED, enables controls
     * unless sending, stores the id with preparedTicket false, and fills the accepted panel as
     * sent.
     */
    private fun onSendingState(item: SendingState?) {
        if (item != null && item.state == "UNRESSOLVED") {
            val confirmMessage = when (item.action) {
                "CONFIRM" -> "ticket.sending.unresolved"
                "RESOLVE" -> "ticket.sending.unresolved"
                "ACCEPT" -> "ticket.sending.unresolved"
                "CANCEL" -> "ticket.sending.cancelling"
                else -> null
            }
            showLoadingDialog(confirmMessage)
            footerControls.setControlsEnabled(false)
        } else {
            dismissLoadingDialog()
        }

        if (item?.alert == true) {
            context?.let { context ->
                AlertDialogFactory.showTicketAlert(context)
            }
        }

        // Only a non-blank message replaces the list's ticket and message with the sending
        // state's, and "ACCEPT_OTP" also shows the OTP toast.
        if (!item?.message.isNullOrBlank()) {
            if (item?.action == "ACCEPT_OTP") {
                showOtpSuccess()
            }

            ticketDetailController?.setTicket(item?.ticket)
            ticketDetailController?.setMessage(item?.message.toString())
            ticketDetailController?.requestModelBuild()
        }

        // This local shadows the field; renderViewState updates the field. States without an entry
        // here, such as "RESTRICTED", leave the current panel and controls unchanged.
        val viewState = when (item?.state) {
            "ACCEPTED" -> ViewState.ACCEPTED
            "CANCELLED" -> ViewState.REJECTED
            "IDLE" -> if (ticketData?.ticket?.isEmpty() == false) ViewState.DATA else ViewState.EMPTY
            "ERROR" -> ViewState.ERROR
            "OTP_ERROR" -> ViewState.OTP_ERROR
            "REJECTED" -> ViewState.REJECTED
            "AUTO_CANCELLED" -> ViewState.REJECTED
            else -> null
        }
        viewState?.let { state ->
            renderViewState(state)
            footerControls.setControlsEnabled(state != ViewState.EMPTY && !sendingInProgress)
        }

        item ?: return
        when (item.state) {
            "ACCEPTED" -> {
                ticketId = item.ticketId
                preparedTicket = false
                acceptedState.showAccepted(item.ticket, true, item.ticketId)
            }
            "CANCELLED" -> rejectedState.showCancelled(false)
            "RESTRICTED" -> {
                // Falls back to 15 when the configuration has no countdown. The transaction id
                // must be present, and both dialog outcomes pass it to the view model before
                // removing the dialog.
                val countdown = configuration.getRestrictedTicketCountdown() ?: 15
                val transactionId = item.transactionId!!
                showRestrictedDialog(item.ticket?.totalPayValue ?: 0.0, countdown, object : RestrictedTicketPresenter.Listener {
                    override fun onAccept(value: Boolean) {
                        viewModel.confirmRestricted(transactionId, value)
                        dismissRestrictedTicket()
                    }

                    override fun onDecline() {
                        viewModel.cancelRestricted(transactionId)
                        dismissRestrictedTicket()
                    }
                })
            }
            "IDLE" -> dismissRestrictedTicket()
            "ERROR" -> if (context != null) {
                Analytics.logEvent("ticket_failed")
            }
            "OTP_ERROR" -> otpErrorState.showError(viewModel.otpErrorMessage(item))
            "REJECTED" -> rejectedState.showRejected()
            "AUTO_CANCELLED" -> rejectedState.showCancelled(true)
        }
    }

    /**
     * Scrolls only when the emitted kind matches this fragment's kind.
     */
    fun refreshKindView(ticketKind: TicketKind) {
        val recyclerView = binding.ticketRecyclerView
        if (this.ticketKind == ticketKind) {
            recyclerView.scrollToTop()
        }
    }

    internal fun showOtpSuccess() {
        // Posted to the swipe layout, so the toast appears after the current handling finishes,
        // anchored to that layout.
        binding.ticketSwipeRefreshLayout.post { showOtpSuccessToast() }
    }

    private fun showOtpSuccessToast() {
        activity?.let { activity ->
            FtnToast.create(
                activity,
                translationsRepository.getString("ticket.otp.payment.success"),
                colors = Pair(
                    ContextCompat.getColor(activity, R.color.white),
                    ContextCompat.getColor(activity, R.color.otpDepositInfoToast)
                )
            ).show(
                anchor = binding.ticketSwipeRefreshLayout,
                
                duration = 5000
            )
        }
    }

    /**
     * Adopts a dialog already tagged "dialog-unresolved" and updates its message from the
     * translation key, empty when the key is null or empty. Otherwise it creates one only when no
     * reference is held, so repeated unresolved states do not open more dialogs.
     */
    private fun showLoadingDialog(message: String?) {
        activity?.let { activity ->
            val dialog = (activity.supportFragmentManager.findFragmentByTag("dialog-unresolved") as? FullScreenLoadingDialog)
            if (dialog != null) {
                loadingDialog = dialog
                dialog.setMessage(message?.takeIf { it.isNotEmpty() }?.let { translationsRepository.getString(it) }.orEmpty())
            } else if (loadingDialog == null) {
                loadingDialog = FullScreenLoadingDialog.newInstance(message).also {
                    it.showDialog(activity.supportFragmentManager, "dialog-unresolved")
                }
            }
        }
    }

    /**
     * Exactly one panel is visible for DATA, EMPTY, REJECTED, ERROR and OTP_ERROR. ACCEPTED shows
     * the classic or the Compose view depending on the evlaFen configuration, and UNRESOLVED or
     * RESTRICTED hide every panel. The field is updated last.
     */
    private fun renderViewState(viewState: ViewState) {
        binding.run {
            ticketSwipeRefreshLayout.isVisible = viewState == ViewState.DATA
            viewEmptyTicket.root.isVisible = viewState == ViewState.EMPTY
            viewRejectedTicket.root.isVisible = viewState == ViewState.REJECTED
            viewErrorTicket.root.isVisible = viewState == ViewState.ERROR
            viewOtpErrorTicket.root.isVisible = viewState == ViewState.OTP_ERROR
            viewAcceptedTicket.root.isVisible = viewState == ViewState.ACCEPTED && !evlaFenConfigurationEnabled()
            viewAcceptedTicketNew.isVisible = viewState == ViewState.ACCEPTED && evlaFenConfigurationEnabled()
        }
        this.viewState = viewState
    }

    /**
     * Removes the held dialog in a transaction and drops the reference; it does nothing when no
     * dialog is held.
     */
    private fun dismissRestrictedTicket() {
        val restrictedDialog = restrictedDialog ?: return
        activity?.supportFragmentManager?.beginTransaction()?.remove(restrictedDialog)?.commit()
        this.restrictedDialog = null
    }

    /**
     * Same pattern as dismissRestrictedTicket, for the loading dialog.
     */
    private fun dismissLoadingDialog() {
        val loadingDialog = loadingDialog ?: return
        activity?.supportFragmentManager?.beginTransaction()?.remove(loadingDialog)?.commit()
        this.loadingDialog = null
    }

    /**
     * Returns null unless userAuthorized is exactly false, so the caller falls back to the built
     * messages. SIMPLE mode fills the accepted rate and the current total odds (0.0 when missing)
     * into the rate-change text; every other mode gets a generic change text.
     */
    private fun buildRateChangeMessage(data: TicketData, translationsRepository: TranslationsRepository): String? {
        if (data.ticket?.userAuthorized != false) return null
        return if (data.ticket?.mode == TicketMode.SIMPLE) {
            val oldValue = FrenchNumberFormatter.instance.formatNumber(data.acceptedRate, true, true)
            val newValue = FrenchNumberFormatter.instance.formatNumber(data.ticket?.totalOddsValue ?: 0.0, true, true)
            translationsRepository.getString("ticket.message.ratechange.dot", oldValue, newValue)
        } else translationsRepository.getString("ticket.message.undefinedchange")
    }

    private fun TicketData.buildMessages(disabledIds: IntArray = intArrayOf()): StringBuilder {
        // 365 is always excluded, together with any ids the caller adds.
        return TicketInteractionHelper.buildMessages(messages, intArrayOf(365) + disabledIds)
    }

    // The names the split-out handlers (AdvancedSystemViewFunction, ClearTicketFunction, ...) call.
    internal val ticketViewModel: TicketViewModel get() = viewModel

    /**
     * These internal aliases route to the same private handlers the controller uses, so both paths
     * log and update the view model the same way.
     */
    internal fun setAdvancedSystemViewEnabled(enabled: Boolean) = onAdvancedChangedInternal(enabled)

    /**
     * Unlike clearTicket, this asks for confirmation first.
     */
    internal fun onClearTicketClicked() = showDeleteDialog()

    internal fun onCombinationMarked(ticketKind: TicketKind, combinationIndex: Int, marked: Boolean) =
        updateCombinationInternal(ticketKind, combinationIndex, marked)

    internal fun onJalvedorTypeChanged(ticketSource: TicketSource) = setTicketSourceInternal(ticketSource)

    internal fun onItemEventClick(eventId: String?, channelId: Int?, kind: TicketKind?, icon: String?) =
        openEventInternal(eventId, channelId, kind, icon)

    internal fun renderViewStateOf(viewState: ViewState) = renderViewState(viewState)

    internal fun buildRateChangeMessageOf(data: TicketData, translationsRepository: TranslationsRepository) =
        buildRateChangeMessage(data, translationsRepository)

    /** The text of the ticket's messages of the given bet system ids (by default the info messages, 73). */
    internal fun TicketData.buildMessageText(sysIds: Set<Int> = setOf(73)): String =
        messages.orEmpty().filter { it.betSysId in sysIds }
            .let { TicketInteractionHelper.buildMessages(it, intArrayOf()).toString() }

    /**
     * onSendingState never maps a state to UNRESOLVED or RESTRICTED.
     */
    enum class ViewState {
        DATA, EMPTY, ERROR, ACCEPTED, REJECTED, UNRESOLVED, RESTRICTED, OTP_ERROR
    }

    companion object {
        /**
         * Shared by the arguments and the saved state; onCreate reads whichever is present.
         */
        private const val KEY_TICKET_KIND = "ticketKind-enum"
        /**
         * Matched in onActivityResult to recognise the cashier web view's result.
         */
        private const val REQUEST_CODE_NUVEI = 667

        /**
         * Stores the kind by name; onCreate turns it back with valueOf.
         */
        fun newInstance(ticketKind: TicketKind): TicketFragment {
            return TicketFragment().apply {
                arguments = bundleOf(
                    KEY_TICKET_KIND to ticketKind.name
                )
            }
        }
    }
}
