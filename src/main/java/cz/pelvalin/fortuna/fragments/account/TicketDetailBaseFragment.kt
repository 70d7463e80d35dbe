/*
 * Shows one ticket's detail as a recycler list and answers the actions its rows raise. onCreate
 * builds a TicketDetailViewModel from the arguments, either from a parcelled TicketInfo or from a
 * kind letter and id. onStart then adds the ticket observers once per view, and each ticket result
 * is pushed into the adapter and decides viewDataState. Early cashout goes through a confirm
 * dialog, comes back through onActivityResult with request code 101, and is then tracked through a
 * sellTicket status observer that opens result dialogs under code 102. Snapshots pass a storage
 * permission check, render an off-screen layout to a bitmap and hand it to the view model, which
 * reports back as a toast.
 */
package cz.pelvalin.fortuna.fragments.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.adapters.account.TicketDetailRecyclerAdapter
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.BottomSheetFragment
import cz.pelvalin.fortuna.fragments.TermsAndConditionsFragment
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment.ViewDataState
import cz.pelvalin.fortuna.fragments.contacts.ContactFormFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.EarlyCashoutConfirmDialog
import cz.pelvalin.fortuna.fragments.dialog.EarlyCashoutInfoDialog
import cz.pelvalin.fortuna.fragments.dialog.EarlyCashoutSuccessDialog
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.model.SellTicketTask
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.navipro.ticket.getCurrency
import cz.pelvalin.fortuna.model.navipro.ticket.getEarlyCashoutStatusForClient
import cz.pelvalin.fortuna.model.navipro.ticket.getSellingPriceFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalTakingFormatted
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.barcode.data.BarcodeGenerator as Barcode
import cz.pelvalin.fortuna.utils.SetBarcodeBitmapTask
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.openUrl
import cz.pelvalin.fortuna.utils.navigation.Navigation
import app.dispatch.Localiser
import cz.pelvalin.fortuna.viewmodel.TicketDetailViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedor.model.navipro.PreviewBetType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.compose.theme.AppTheme
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.ticketArena.model.TicketArenaConfiguration
import melnotro.binding.BarcodeLayoutBinding as BarcodeViewBinding
import melnotro.databinding.TicketSnapshotBinding
import melnotro.decoration.HeaderItemDecoration
import fortuna.core.config.data.RemoteConfigRepository as FeatureToggles
import melnotro.logging.Logger
import melnotro.observer.ResourceObserver
import melnotro.recreate.RecreateTicketDialog
import melnotro.snapshot.TicketSnapshotRenderer
import app.logging.BrandProvider as ThemeProvider
import melnotro.toolbar.ToolbarOwner
import melnotro.views.scrollToTop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Open base with two overridable hooks, initViewModel and onTicketOperationResult, but the
 * companion factories also create it directly.
 */
open class TicketDetailBaseFragment : RecyclerNavigationFragment<TicketDetailRecyclerAdapter>(), TicketDetailRecyclerAdapter.TicketDetailListener {
    /**
     * Stays null when onCreate has neither a TicketInfo nor both kind and id; every use goes
     * through a safe call, so the screen then shows nothing and reacts to nothing.
     */
    var viewModel: TicketDetailViewModel? = null
    /**
     * Set only by showUnresolvedDialog and cleared by dismissLoadingDialog, so it holds the
     * progress dialog of a running early cashout.
     */
    var loadingDialog: FullScreenLoadingDialog? = null
    /**
     * Last ticket that passed hasValidData in the ticket observer; confirmCancelTicket does
     * nothing and generateSnapshot returns null until one has arrived.
     */
    private var ticketInfo: TicketInfo? = null
    /**
     * Read from arguments in onCreate before the adapter is built; when true the adapter gets no
     * share option and the share bottom sheet is told the owner is anonymous.
     */
    var anonymousOwner = false
    override val messageSource: Nothing? get() {
        return null
    }

    override val ticketKind: TicketKind = TicketKind.MAIN
    private val configuration: Configuration by inject()
    private val featureToggles: FeatureToggles by inject()
    private val evlaFenRepository: EvlaFenConfigurationRepository by inject()
    /**
     * Loaded on first access, which is the first valid ticket result, and then kept for the
     * fragment's life.
     */
    private val evlaFenConfiguration: TicketArenaConfiguration by lazy { evlaFenRepository.load() }

    /**
     * Both flags come from Koin under string qualifiers; the early cashout one takes part in every
     * getEarlyCashoutStatusForClient call here.
     */
    private val cancellationFeatureEnabled by inject<Boolean>(named("feature_jalvedor_cancellation"))
    private val earlyCashOutFeatureEnabled by inject<Boolean>(named("feature_early_cash_out"))
    /**
     * One barcode task per fragment; the jobs it starts are cancelled together in onDestroyView.
     */
    private val barcodeBitmapTask = SetBarcodeBitmapTask()
    private val stringProvider: Localiser get() = localisation

    /**
     * Default origin; onCreate replaces it from the dfTicketSsbt argument, or with SSBT when both
     * a TicketInfo and a ticket id are passed.
     */
    var ticketOrigin: TicketOrigin = TicketOrigin.SB
    /**
     * Guards onStart so ticket observers are added once per view; onDestroyView resets it because
     * they are bound to viewLifecycleOwner.
     */
    private var observersAdded = false
    /**
     * Used as the toolbar title and the snapshot id, so it gives an empty title before the view
     * model exists.
     */
    fun getTicketIdOrEmpty(): String {
        return viewModel?.ticketId ?: ""
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        super.configureRecyclerView(recyclerView)
        // The adapter is cast to the header provider the decoration needs to draw sticky headers.
        recyclerView.addItemDecoration(HeaderItemDecoration(recyclerAdapter as HeaderItemDecoration.HeaderProvider?))
    }

    override fun createAdapter(savedInstanceBundle: Bundle?): TicketDetailRecyclerAdapter {
        // All flags are read once, when the adapter is built, so the view model from onCreate must
        // already exist; sharing needs canShare to be true and the owner not anonymous.
        return TicketDetailRecyclerAdapter(
            requireContext(),
            viewModel?.isTestToolsAvailable() ?: false,
            translationsRepository,
            cancellationFeatureEnabled,
            this,
            viewModel?.isRetailTicket() ?: false,
            viewModel?.canShare() == true && !anonymousOwner,
            viewModel?.isPreparedTicket() ?: false,
            anonymousOwner
        )
    }

    open fun initViewModel() {
        // Runs from onStart until its observers are added, and observes with the view as owner. Nothing is observed
        // unless ConfigurationManager.isConfiguration() holds.
        if (ConfigurationManager.isConfiguration()) {
            // A null bankers list is ignored and leaves the current legs in the adapter.
            viewModel?.getBankers()?.observe(viewLifecycleOwner) { bankers ->
                if (bankers != null) {
                    recyclerAdapter?.setBetBuilderLegs(bankers)
                }
            }
            // When the view model or its result LiveData is null, the run block below shows the
            // empty state and turns swipe refresh off, since there is nothing to reload.
            viewModel?.getTicketInfoResult()?.observe(viewLifecycleOwner, object : ResourceObserver<TicketInfo>() {
                override fun onSuccess(data: TicketInfo?) {
                    // Invalid data leaves ticketInfo at the last valid ticket, so cancel and
                    // snapshot keep working on it.
                    if (data == null || !data.hasValidData()) {
                        viewDataState = ViewDataState.EMPTY
                        return
                    }
                    ticketInfo = data
                    // The toolbar is refreshed here because the title depends on the loaded
                    // ticket.
                    onParentRefresh()
                    // The third flag needs the remote evlaFen configuration on, a MAIN ticket that
                    // is not canceled, prepared, saved or shared, and a logged-in user who owns
                    // it; the fourth needs both the configuration and the feature toggle; the
                    // fifth is false for saved and prepared tickets.
                    recyclerAdapter?.setTicket(
                        data,
                        configuration.ticket?.bonuses?.toList(),
                        evlaFenConfiguration.isEnabled &&
                            data.status != TicketStatus.CANCELED &&
                            data.status != TicketStatus.PREPARED &&
                            data.status != TicketStatus.SAVED &&
                            data.kind == TicketKind.MAIN &&
                            data.shared == false &&
                            data.clientID == userViewModel.getUserId() &&
                            userViewModel.isLoggedIn(),
                        evlaFenConfiguration.isEnabled && featureToggles.data.value.isEvlaFenEnabled,
                        data.status != TicketStatus.SAVED && data.status != TicketStatus.PREPARED
                    )
                    // DATA is set only after the adapter has the ticket, so the list is never
                    // shown empty in the data state.
                    viewDataState = ViewDataState.DATA
                    // Once the early cashout status for this client is no longer 1, an open
                    // confirm dialog for this same ticket is dismissed. A confirm dialog for
                    // another ticket id is left alone.
                    if (data.getEarlyCashoutStatusForClient(userViewModel.getUserId(), earlyCashOutFeatureEnabled) != 1) {
                        // The confirm dialog is found by the tag shared with
                        // showEarlyCashoutConfirm and showEarlyCashoutAccept.
                        val existing = fragmentManager?.findFragmentByTag("ec-confirm-dialog")
                        if (existing is EarlyCashoutConfirmDialog) {
                            if (existing.ticketId == data.ticketID) {
                                existing.dismiss()
                            }
                        }
                    }
                }

                override fun onError(data: TicketInfo?, message: String?) {
                    viewDataState = ViewDataState.EMPTY
                }

                override fun onLoading(data: TicketInfo?) {
                    viewDataState = ViewDataState.LOADING
                }
            }) ?: run {
                viewDataState = ViewDataState.EMPTY
                swipeRefreshLayout?.isRefreshing = false
                swipeRefreshLayout?.isEnabled = false
            }
            // The Boolean result of saveSnapshot becomes the success or error toast.
            viewModel?.getSnapshotResult()?.observe(
                viewLifecycleOwner
            ) { value ->
                showSnapshotResult(
                    value!!
                )
            }
            // Any emission, whatever its value, shows the marathon cancel failure dialog.
            viewModel?.getMarathonCancelFailed()?.observe(
                viewLifecycleOwner
            ) {
                showMarathonCancelError()
            }
        }
    }

    override fun getUserId(): Int? {
        return userViewModel.getUserId()
    }

    override fun openCloseFalcCombinationHeader() {
        // Flips the adapter's combinations flag; openCloseWinCombinationHeader does the same, so
        // both headers share one expanded state.
        recyclerAdapter?.setCombinationsExpanded(!recyclerAdapter!!.getCombinationsExpanded())
    }

    override fun onRecreateTicketClicked(info: TicketInfo, kind: TicketKind) {
        // A null ticket id becomes an empty string, which is then logged, passed to the dialog or
        // imported as is.
        val ticketId = info.ticketID ?: ""
        Logger.info("JALVEDOR HISTORY", "Recreate ticket requested, ticketId: $ticketId")
        // A non-empty jalvedor asks before recreating, and the answer comes back through the
        // "recreate_ticket_request" result registered in onCreate. An empty or null jalvedor
        // imports straight away.
        if (viewModel?.getJalvedorTicket()?.isEmpty() == false) {
            // The dialog carries the kind name, the id and four localised texts; its answer
            // returns as a bundle with "ticketId".
            RecreateTicketDialog.newInstance(
                RecreateTicketDialog.Args.Recreate(
                    kind.name,
                    ticketId,
                    stringProvider.getString(StringKey.TICKET_RECREATE_DIALOG_TITLE),
                    stringProvider.getString(StringKey.TICKET_RECREATE_DIALOG_TEXT),
                    stringProvider.getString(StringKey.TICKET_RECREATE_DIALOG_YES),
                    stringProvider.getString(StringKey.TICKET_RECREATE_DIALOG_NO)
                )
            ).show(parentFragmentManager, "dialogRecreate")
        } else {
            onStartImport(ticketId)
        }
    }

    override fun onSnapshotClicked() {
        Analytics.trackEvent("ticket_prepared_snapshot_clicked")
        // Granted permission saves at once; otherwise the request below uses code 103, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            processSnapshot()
        } else {
            // When the system advises a rationale, the permission toast is shown before the
            // request is made again.
            if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                showSnapshotPermissionError()
            }
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 103)
        }
    }

    override fun disableList() {
        recyclerAdapter?.setListEnabled(false)
    }

    override fun onShareClubClicked() {
        // First callback is the success toast, second opens terms and conditions, third is the
        // error toast; each toast is skipped once the fragment has no context.
        viewModel?.shareTicketToClub(
            {
                if (context != null) {
                    FtnToast.createSuccess(
                        requireContext(),
                        stringProvider.getString(StringKey.TICKET_DETAIL_TICKET_SHARE_CLUB_SUCCESS),
                        true
                    ).show()
                }
            },
            {
                openTermsAndConditions()
            },
            {
                if (context != null) {
                    FtnToast.createError(
                        requireContext(),
                        stringProvider.getString(StringKey.TICKET_DETAIL_TICKET_SHARE_CLUB_ERROR),
                        true
                    ).show()
                }
            }
        )
    }

    override fun onCancelTicketClicked() {
        // Logs the id from the latest ticket result, which may be null; the cancel itself uses
        // ticketInfo in confirmCancelTicket.
        Logger.info("JALVEDOR HISTORY", "Cancel ticket clicked, ticketId: ${viewModel?.getTicketInfoResult()?.value?.data?.ticketID}")
        confirmCancelTicket()
    }

    override fun onDetailClick() {
        // Nothing happens until the ticket LiveData has a value; a value with null data still
        // opens the confirm dialog with an empty amount.
        if (viewModel?.getTicketInfoResult()?.value == null) return
        val ec = viewModel?.getTicketInfoResult()?.value?.data
        // Currency and selling price each fall back to an empty string; for price "12.50" and
        // currency "EUR" the dialog gets "12.50 EUR".
        val value = (if (ec != null) ec.getCurrency(translationsRepository) else null) ?: ""
        val takingAmount = (if (ec != null) ec.getSellingPriceFormatted() else null) ?: ""
        Logger.info("EARLY CASHOUT", "EC BUTTON CLICKED - $ec")
        showEarlyCashoutConfirm("$takingAmount $value", ec)
    }

    override fun onPreviewAction(eventId: String?, channelId: Int?, icon: String?) {
        if (eventId != null) {
            // The first character of the event id selects the kind; an unknown letter returns, and
            // kinds other than MAIN and LIVE are ignored.
            val kind = TicketKind.byFirstLetter(eventId[0]) ?: return

            when (kind) {
                TicketKind.MAIN -> openFragment(
                    PrematchDetailFragment.newInstance(eventId, icon, null)
                )
                TicketKind.LIVE -> openFragment(
                    LiveDetailContainerFragment.createForEventId(eventId, icon)
                )
                else -> {}
            }
        } else if (channelId != null) {
            // The channel is used only when there is no event id.
            openFragment(LiveDetailContainerFragment.createForChannel(icon, channelId))
        }
    }

    override fun createNoDataView(
        inflater: LayoutInflater, container: ViewGroup
    ): View {
        // The placeholder layout's root must be a TextView, as it is cast directly below.
        val v = inflater.inflate(
            R.layout.recyclerview_placeholder_empty, container, false
        )
        val emptyText = v as TextView
        // The empty text is the translation of the error code key with the argument 200.
        emptyText.text = translationsRepository.translate("betsys.invoker.errorcode", 200)

        return emptyText
    }

    override fun openCloseLegHeader() {
        recyclerAdapter?.setLegsExpanded(!recyclerAdapter!!.getLegsExpanded())
    }

    override fun onShareToArenaClicked() {
        viewModel?.shareToArena()
    }

    override fun onScrollToTopRequested() {
        recyclerView?.scrollToTop()
    }

    override fun onArenaInfoClicked() {
        viewModel?.showArenaInfo()
    }

    override fun onRefresh() {
        viewModel?.reloadTicket()
    }

    /** Ticket detail is never the live ticket screen, so the snapshot row is offered. */
    override fun isLiveEnabled(): Boolean = false

    override fun onLoginRequested() {
        Navigation.startLoginFragment(this)
    }

    override fun onCloseBannerClicked() {
        // Hides the cashout banner only in the adapter; the view model is not told.
        recyclerAdapter?.setCanCashOut(false)
    }

    override fun onShareClubBannerCloseClicked() {
        // Closing the club share banner resets the stored data and refreshes through the view
        // model.
        viewModel?.resetPersistentDataAndRefresh()
    }

    override fun navigateToVerification() {
        viewModel?.hideKycBanner()
    }

    override fun isUserLoggedIn(): Boolean {
        return userViewModel.isLoggedIn()
    }

    override fun showBarcode(target: BarcodeViewBinding, barcodeFormat: Barcode.BarcodeFormat, ticketId: String): kotlinx.coroutines.Job {
        // Returns the job so the adapter can cancel a binding whose row is reused; all jobs are
        // also cancelled with the view.
        return barcodeBitmapTask.setBarcodeBitmap(target, barcodeFormat, ticketId)
    }

    override fun openCloseWinCombinationHeader() {
        recyclerAdapter?.setCombinationsExpanded(!recyclerAdapter!!.getCombinationsExpanded())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the confirm and accept dialogs' request code, 102 is the success and info
        // dialogs' code.
        when (requestCode) {
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The confirm dialog must put both extras; the amount falls back to 0.0 when
                    // the extras are missing.
                    val handlingExtra = data?.extras?.get("changes_handling_type") as ChangesHandlingType
                    val amount = data.extras?.getDouble("ec_amount") ?: 0.0
                    startEarlyCashout(amount, handlingExtra)
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled confirm reloads the ticket so the shown cashout offer is
                    // current.
                    viewModel?.reloadTicket()
                }
            }

            102 -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    viewModel?.reloadTicket()
                }
            }
        }
    }

    private fun startEarlyCashout(amount: Double, type: ChangesHandlingType) {
        // Observed with the fragment as owner, so updates still arrive while the view is being
        // recreated; a null status only closes the loader.
        viewModel?.sellTicket(amount, type)
            ?.observe(
                this
            ) { status: SellTicketTask.Status? ->
                if (status == null) {
                    dismissLoadingDialog()
                    return@observe
                }
                when (status.type) {
                    // IN_PROGRESS shows the blocking loader, and every other handled status closes
                    // it.
                    SellTicketTask.Status.Type.IN_PROGRESS -> showUnresolvedDialog()
                    SellTicketTask.Status.Type.SUCCESS -> onSellSuccess(status)
                    SellTicketTask.Status.Type.INTERRUPT -> dismissLoadingDialog()
                    SellTicketTask.Status.Type.STOPPED_MESSAGE -> onSellStoppedMessage(status)
                    SellTicketTask.Status.Type.REJECTED -> {
                        dismissLoadingDialog()
                        showEarlyCashoutUnavailable()
                    }

                    SellTicketTask.Status.Type.FAILED -> {
                        dismissLoadingDialog()
                        // The messages of a failed sale become the text of the info dialog.
                        showEarlyCashoutInfo(status.getMessages(requireContext()))
                    }

                    else -> Unit
                }
            }
    }

    /**
     * A cashed-out ticket shows the total taking; a ticket still offered for cashout (status 1)
     * shows the new selling price for acceptance; anything else is unavailable. The balance is
     * refreshed in all three cases.
     */
    private fun onSellSuccess(status: SellTicketTask.Status) {
        dismissLoadingDialog()
        if (status.ticket?.isEarlyCashedOut() == true) {
            showEarlyCashoutSuccess("${status.ticket!!.getTotalTakingFormatted()} ${status.ticket!!.getCurrency(translationsRepository)}")
        } else if (status.ticket != null && status.ticket!!.getEarlyCashoutStatusForClient(
                userViewModel.getUserId(), earlyCashOutFeatureEnabled
            ) == 1
        ) {
            showEarlyCashoutAccept(
                "${status.ticket!!.getSellingPriceFormatted()} ${status.ticket!!.getCurrency(translationsRepository)}",
                status.ticket
            )
        } else {
            showEarlyCashoutUnavailable()
        }
        userViewModel.refreshBalance()
    }

    /**
     * Same choice as a success without the cashed-out case and without a balance refresh; the
     * amount stays empty when the status has no ticket.
     */
    private fun onSellStoppedMessage(status: SellTicketTask.Status) {
        dismissLoadingDialog()
        val takingAmount = if (status.ticket != null) {
            "${status.ticket!!.getSellingPriceFormatted()} ${status.ticket!!.getCurrency(translationsRepository)}"
        } else ""
        if (status.ticket != null && status.ticket!!.getEarlyCashoutStatusForClient(
                userViewModel.getUserId(), earlyCashOutFeatureEnabled
            ) == 1
        ) {
            showEarlyCashoutAccept(takingAmount, status.ticket)
        } else {
            showEarlyCashoutUnavailable()
        }
    }

    /**
     * Closes the loader first, then replaces any dialog under the shared tag, so at most one
     * confirm dialog is added; returns quietly when the fragment is not attached.
     */
    private fun showEarlyCashoutConfirm(takingAmount: String, ticket: TicketInfo?) {
        dismissLoadingDialog()
        val fm = fragmentManager ?: return
        val existing = fm.findFragmentByTag("ec-confirm-dialog")
        // An earlier confirm dialog under the same tag is dismissed before the new instance
        // is added under that tag.
        if (existing is EarlyCashoutConfirmDialog) {
            existing.dismiss()
        }
        // The fragment is passed with code 101 so the dialog's result comes back through
        // onActivityResult.
        EarlyCashoutConfirmDialog.newInstance(this, 101, takingAmount, ticket).show(
            fm, "ec-confirm-dialog"
        )
    }

    private fun showEarlyCashoutSuccess(takingAmount: String) {
        // Code 102 means a cancelled success dialog reloads the ticket.
        val dialog = EarlyCashoutSuccessDialog.newInstance(this, 102, takingAmount)
        dialog.show(requireFragmentManager(), "early-cash-out-dialog")
    }

    /**
     * Differs from showEarlyCashoutConfirm only by the translated accept title, used when the
     * server offers a new price.
     */
    private fun showEarlyCashoutAccept(takingAmount: String, ticket: TicketInfo?) {
        dismissLoadingDialog()
        val fm = fragmentManager ?: return
        val existing = fm.findFragmentByTag("ec-confirm-dialog")
        if (existing is EarlyCashoutConfirmDialog) {
            existing.dismiss()
        }
        EarlyCashoutConfirmDialog.newInstanceWithTitle(
            this,
            101,
            translationsRepository.translate("ticket.detail.earlycashout.paying.accept.title"),
            takingAmount,
            ticket
        ).show(fm, "ec-confirm-dialog")
    }

    private fun showEarlyCashoutInfo(message: String) {
        dismissLoadingDialog()
        val dialog = EarlyCashoutInfoDialog.newInstance(
            this,
            102,
            translationsRepository.translate("ticket.detail.earlycashout.paying.error.title"),
            message
        )
        // Shares its tag with the success and unavailable dialogs.
        dialog.show(requireFragmentManager(), "early-cash-out-dialog")
    }

    private fun showEarlyCashoutUnavailable() {
        // Does not close the loader itself; every caller does that first.
        val dialog = EarlyCashoutInfoDialog.newInstance(
            this, 102, translationsRepository.translate("ticket.detail.earlycashout.paying.noavialable.title"), null
        )
        dialog.show(requireFragmentManager(), "early-cash-out-dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A parcelled TicketInfo comes only from createInfoArgs; the other factories pass a kind
        // letter and an id.
        val info = arguments?.getParcelable("ticketInfo") as TicketInfo?
        anonymousOwner = getArguments()?.getBoolean("dfAnonymousTicketOwner") ?: false

        // The kind and id branch runs when no TicketInfo was passed, or when a view model already
        // exists.
        viewModel = if (this.viewModel != null || info == null) {

            // requireArguments throws when the fragment was created without arguments.
            val resultKind = TicketKind.byFirstLetter(requireArguments().getChar("dfTicketKind"))
            val resultId = getArguments()?.getString("dfTicketId")
            getArguments()?.getString("dfTicketSsbt")?.let {
                // The string must name a TicketOrigin constant, as valueOf throws on any other
                // name.
                ticketOrigin = TicketOrigin.valueOf(it)
            }
            // Without both kind and id there is no view model and the screen stays inert.
            if (resultKind != null && resultId != null) {
                // The fourth parameter is the definition's redirect flag (a Boolean): a ticket opened by kind and id has none.
                getViewModel<TicketDetailViewModel>(parameters = { parametersOf(resultKind, resultId, ticketOrigin, false) })
            } else {
                null
            }
        } else {
            val resultId = getArguments()?.getString("dfTicketId")
            // With a TicketInfo, an explicit id wins over the info's own id and marks the ticket
            // as SSBT.
            val ticketId = if (resultId != null) {
                ticketOrigin = TicketOrigin.SSBT
                resultId
            } else {
                info.ticketID
            }
            getViewModel<TicketDetailViewModel>(parameters = { parametersOf(info, ticketId) })
        }

        // Receives the answer of the recreate dialog opened in onRecreateTicketClicked and imports
        // the returned id.
        setFragmentResultListener("recreate_ticket_request") { _, bundle: Bundle ->
            bundle.getString("ticketId")?.let { onStartImport(it) }
        }
    }

    /**
     * Receives import results and the view model's operation events; empty here so subclasses can
     * react.
     */
    open fun onTicketOperationResult(event: TicketOperationResult) {}

    override fun onDestroyView() {
        barcodeBitmapTask.cancel()
        // Reset so the next onStart adds observers bound to the new view's lifecycle owner.
        observersAdded = false
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only a grant for code 103 saves the snapshot; a denial and any other request code both
        // show the permission toast.
        if (requestCode == 103) {
            if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                processSnapshot()
                return
            }
        }

        showSnapshotPermissionError()
    }

    private fun showSnapshotPermissionError() {
        context?.let { context ->
            FtnToast.create(
                context,
                translationsRepository.translate("ticket.prepared.snapshot.error.permissions")
            ).show()
        }
    }

    private fun processSnapshot() {
        // Runs in the view's scope, so the render is dropped with the view; a null bitmap is
        // passed when no ticket has loaded.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.saveSnapshot(generateSnapshot())
        }
    }

    private fun showSnapshotResult(success: Boolean) {
        context?.let { context ->
            val message = if (success) {
                translationsRepository.translate("ticket.prepared.snapshot.success")
            } else {
                translationsRepository.translate("ticket.prepared.snapshot.error")
            }
            FtnToast.create(
                context,
                message
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set only when observing could happen, so with no configuration yet
        // initViewModel is tried again at the next onStart.
        if (!observersAdded) {
            initViewModel()
            observersAdded = viewModel != null && ConfigurationManager.isConfiguration()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected only while the view is at least STARTED, and collection starts
            // again after each stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel?.getTicketOperationResults()?.collect {
                    onTicketOperationResult(it)
                }
            }
        }

        // Runs before any ticket arrives, so the title starts as the id or empty.
        onParentRefresh()
        setupObservers()
        // The list is enabled or disabled from the view model, and disableList in this fragment
        // disables it directly.
        viewModel?.getListEnabledState()?.observe(
            viewLifecycleOwner
        ) { value ->
            recyclerAdapter?.setListEnabled(value!!)
        }
        // The compose view draws nothing; it only watches the menu state so the options menu is
        // rebuilt.
        composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val themeProvider = get<ThemeProvider>()
                val persistentData = get<PersistentData>()
                // Null when there is no view model, which Content treats like an empty state.
                val viewState = viewModel?.getMenuState()?.collectAsStateWithLifecycle()
                AppTheme(persistentData.isDarkThemeEnabled(), themeProvider.loadBrand()) {
                    Content(viewState = viewState)
                }
            }
        }
    }

    @Composable
    private fun Content(viewState: State<Any?>?) {
        // Each recomposition with a non-null state invalidates the options menu.
        if (viewState?.value != null) {
            activity?.invalidateOptionsMenu()
        }
    }

    fun onParentRefresh() {
        // A parent toolbar owner refreshes its own toolbar; otherwise this fragment sets the
        // ticket id as title.
        if (parentFragment is ToolbarOwner) {
            (parentFragment as ToolbarOwner?)!!.refreshToolbar()
        } else {
            setToolbarTitle(getTicketIdOrEmpty(), isTitleHidden)
        }
    }

    private fun setupObservers() {
        // The URL is a one-shot value: clearing it after the dialog keeps a restarted observer
        // from showing it twice.
        viewModel?.getUrlToOpen()?.asLiveData()?.observe(
            viewLifecycleOwner
        ) { url: String? ->
            if (url != null) {
                val uri = Uri.parse(url)
                showOpenUrlDialog(uri)
                viewModel?.clearUrlToOpen()
            }
        }
    }

    private fun confirmCancelTicket() {
        val context = context
        val id = ticketInfo?.ticketID
        // Without a context or a loaded ticket id no dialog appears; the yes button cancels the id
        // captured here.
        if (context != null && id != null) {
            val dialog = AlertDialogFactory.createDialog(
                context,
                "ticket.detail.cancel.dialog.title",
                "ticket.detail.cancel.dialog.message",
                "general.yes",
                "general.no",
                { _: DialogInterface, _: Int -> onCancelTicketConfirmed(id) },
                null
            )
            dialog.show()
        }
    }

    private fun onCancelTicketConfirmed(ticketId: String) {
        viewModel?.cancelTicket(ticketId)
    }

    private fun showUnresolvedDialog() {
        val fm = fragmentManager
        val existing = fm?.findFragmentByTag("early-cash-out-unresolved-dialog")
        // A new loader is shown only when none with this tag is added, so repeated IN_PROGRESS
        // statuses keep one dialog.
        if (!(existing is FullScreenLoadingDialog && existing.isAdded)) {
            loadingDialog = FullScreenLoadingDialog.newInstance(null)
            loadingDialog?.show(requireFragmentManager(), "early-cash-out-unresolved-dialog")
        }
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Allowing state loss lets the loader close from a status that arrives after the state
            // was saved.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    private fun showMarathonCancelError() {
        context?.let { context ->
            val builder = FtnAlertDialog.Builder(context, R.style.BaseDialog).setTitle(translationsRepository.translate("ticket.detail.cancel.marathon.failed.title"))
                .setMessage(translationsRepository.translate("ticket.detail.cancel.marathon.failed.message"))
                .setPositiveButton(translationsRepository.translate("ticket.detail.cancel.marathon.failed.confirm"), null)
            builder.create().show()
        }
    }

    private fun openTermsAndConditions() {
        // Terms open only when the ticket result has an id.
        val ticketId = viewModel?.getTicketInfoResult()?.value?.data?.ticketID
        ticketId?.let {
            TermsAndConditionsFragment.newInstance(it).also { termsAndConditions ->
                termsAndConditions.show(parentFragmentManager, termsAndConditions.tag)
            }
        }
    }

    private fun onStartImport(code: String) {
        // Each import is observed on the view's owner and its result goes to
        // onTicketOperationResult.
        viewModel?.importTicket(code)?.observe(viewLifecycleOwner) { result ->
            onTicketOperationResult(result)
        }
    }

    override fun onShareTicketClicked() {
        // A null from the view model opens no sheet.
        viewModel?.getBottomSheetData()?.also { ticketId ->
            BottomSheetFragment.newInstance(ticketId, anonymousOwner).also { bottomSheetFragment ->
                bottomSheetFragment.show(
                    parentFragmentManager, bottomSheetFragment.tag
                )
            }
        }
    }

    override val titleKey: String? get() {
        return null
    }

    override fun openCloseWinInfoHeader() {
        // Shows or hides the eventual prizes section by flipping the adapter's flag.
        recyclerAdapter?.setEventualPrizesShown(!recyclerAdapter!!.getEventualPrizesShown())
    }

    override fun onClaimClicked(ticketId: String) {
        // The subject is the enum name from the view model and may be null.
        ContactFormFragment.newInstance(viewModel?.getContactFormSubject()?.name, ticketId).also {
            openFragment(it)
        }
    }

    override fun onBetClicked(bet: PreviewBetType) {
        viewModel?.also {
            // The copy result comes back as a Boolean and picks the success or error toast.
            it.copyLeg(bet) { success ->
                if (success) {
                    FtnToast.createSuccess(
                        requireContext(),
                        stringProvider.getString(StringKey.TICKET_DETAIL_TICKET_COPY_SUCCESS),
                        true
                    ).show(
                    )
                } else {
                    FtnToast.createError(
                        requireContext(),
                        stringProvider.getString(StringKey.TICKET_DETAIL_TICKET_COPY_ERROR),
                        true
                    ).show()
                }
            }
        }
    }

    private fun showOpenUrlDialog(uri: Uri) {
        val ctx = requireContext()
        // Title key is empty; confirming opens the URL and dismissing closes the dialog, and both
        // then finish the hosting activity.
        AlertDialogFactory.createDialog(
            ctx,
            "",
            "dialog.forum.esports.kind.desc",
            "dialog.forum.unknown.kind.open",
            "dialog.forum.unknown.kind.cancel",
            { _: DialogInterface, _: Int -> onOpenUrlConfirmed(uri) },
            { dialog: DialogInterface, _: Int -> onForumDialogDismissed(dialog) },
            false
        ).show()
    }

    private fun onOpenUrlConfirmed(uri: Uri) {
        openUrl(uri)
        activity?.finish()
    }

    private fun onForumDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
        activity?.finish()
    }

    private suspend fun generateSnapshot(): Bitmap? = withContext(Dispatchers.Main) {
        // Needs a loaded ticket; without one no layout is built and null is returned.
        val ticket = ticketInfo ?: return@withContext null
        // Runs on the main thread because the off-screen views are inflated, bound and drawn
        // there.
        val inflater = LayoutInflater.from(context)
        val ticketDetailLayout = TicketSnapshotBinding.inflate(inflater)
        val ticketDetailLayoutBuilder = TicketSnapshotRenderer(ticketDetailLayout, translationsRepository, viewModel?.isPreparedTicket())
        val id = getTicketIdOrEmpty()
        val bankers = viewModel?.getBankers()?.value

        ticketDetailLayoutBuilder.bind(ticket, id, bankers)

        val view = ticketDetailLayoutBuilder.binding.root

        // Width is fixed to the screen width while height is unspecified, so the layout takes its
        // full natural height; on a 1080 px screen with 2400 px of content the bitmap is 1080×2400
        // ARGB_8888, 4 bytes per pixel, about 10.4 MB.
        val width = View.MeasureSpec.makeMeasureSpec(view.context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The view is never attached, so it must be laid out by hand before draw has sizes and
        // positions.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)

        bitmap
    }

    companion object {
        /**
         * These keys are read as literals in onCreate, so both places must change together.
         */
        private const val ARG_TICKET = "ticketInfo"
        private const val ARG_TICKET_ID = "dfTicketId"
        private const val ARG_TICKET_KIND = "dfTicketKind"
        private const val ARG_TICKET_SSBT = "dfTicketSsbt"
        private const val ARG_ANONYMOUS_OWNER = "dfAnonymousTicketOwner"

        /**
         * A fragment built here takes the kind and id branch in onCreate.
         */
        fun newInstance(ticketKind: TicketKind, ticketId: String, ticketSsbt: String?): TicketDetailBaseFragment {
            return TicketDetailBaseFragment().also {
                it.arguments = createArgs(ticketKind, ticketId, ticketSsbt)
            }
        }

        fun newInstanceAnonymous(
            ticketKind: TicketKind, ticketId: String, anonymousOwner: Boolean, ticketSsbt: String?
        ): TicketDetailBaseFragment {
            return TicketDetailBaseFragment().also {
                it.arguments = createArgsAnonymous(ticketKind, ticketId, anonymousOwner, ticketSsbt)
            }
        }

        /**
         * Passing both info and id makes onCreate use the id and mark the origin as SSBT.
         */
        fun createInfoArgs(info: TicketInfo, ticketId: String) = bundleOf(
            ARG_TICKET to info,
            ARG_TICKET_ID to ticketId
        )

        /**
         * The kind travels as its first letter and is read back with getChar and
         * TicketKind.byFirstLetter; a null ticketSsbt keeps the SB origin.
         */
        fun createArgs(kind: TicketKind?, ticketId: String, ticketSsbt: String?) = bundleOf(
            ARG_TICKET_KIND to kind?.firstLetter,
            ARG_TICKET_ID to ticketId,
            ARG_TICKET_SSBT to ticketSsbt
        )

        /**
         * Same as createArgs plus the anonymous owner flag, which hides sharing in the adapter.
         */
        fun createArgsAnonymous(
            kind: TicketKind?, ticketId: String, anonymousOwner: Boolean, ticketSsbt: String?
        ) = bundleOf(
            ARG_TICKET_KIND to kind?.firstLetter,
            ARG_TICKET_ID to ticketId,
            ARG_ANONYMOUS_OWNER to anonymousOwner,
            ARG_TICKET_SSBT to ticketSsbt
        )
    }
}
