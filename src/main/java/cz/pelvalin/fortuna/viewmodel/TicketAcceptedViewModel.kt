/*
 * Drives the screen shown after a ticket is accepted. Private MutableStateFlows hold share
 * success, the last share result, an in-progress flag, missing consent and the checkbox value, and
 * they are combined into two StateFlows: `state` for the share card and `bottomSheetState` for the
 * consent sheet. Buttons built into those states call back into the click handlers here, which
 * either emit one-shot Unit events or run shareTicket. A TermsConsentMissing share result opens
 * the sheet, and confirming the sheet saves consent and then retries the share. shareInProgress
 * keeps share and consent calls from overlapping.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewholders.ticket.BottomSheetCheckbox
import cz.pelvalin.fortuna.viewholders.ticket.BottomSheetCheckbox.CheckboxState
import cz.pelvalin.fortuna.viewholders.ticket.BottomSheetState
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.kyc.domain.usecase.KycBannerNavigationUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.ticketArena.domain.EvlaFenTerms
import app.auth.ConsentSaver
import melnotro.betslipflag.CombinedJalvedorConfig
import app.dispatch.Localiser
import kotlinx.coroutines.Dispatchers
import melnotro.sharebetslip.ShareJalvedorMapper
import melnotro.ticketshare.ActionButton
import melnotro.ticketshare.ShareState
import app.urlresult.JalvedorAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class TicketAcceptedViewModel(
    private val stringProvider: Localiser,
    private val saveUserConsentUseCase: ConsentSaver,
    private val shareToEvlaFenUseCase: JalvedorAction,
    private val shareJalvedorResultInfoCardMapper: ShareJalvedorMapper,
    private val getJalvedorId: () -> String,
    private val kycBannerNavigationUseCase: KycBannerNavigationUseCase,
    ticketKind: TicketKind,
    jalvedorInfoProvider: CombinedJalvedorConfig,
) : ViewModel() {
    /**
     * Set only when a RegistrationNotFinished result arrives while the stored result is already
     * RegistrationNotFinished. createState then passes that result's timestamp to the mapper.
     * shareTicket resets it at the start of every call.
     */
    private var registrationNotified = false
    /**
     * Computed once at construction. MAIN tickets always qualify, and COMBINED tickets qualify
     * only when the config reports the combined feature as enabled. For example, a COMBINED ticket
     * with the flag off gives false, which hides the subtitle, description and primary button.
     */
    private val combinedJalvedorEnabled = if (jalvedorInfoProvider.isCombinedJalvedorEnabled()) {
        ticketKind == TicketKind.COMBINED || ticketKind == TicketKind.MAIN
    } else {
        ticketKind == TicketKind.MAIN
    }

    private val shareSuccess = MutableStateFlow(false)
    private val shareResult = MutableStateFlow<ShareJalvedorResult>(ShareJalvedorResult.Unknown)
    private val shareInProgress = MutableStateFlow(false)
    private val consentMissing = MutableStateFlow(false)
    private val bottomSheetContent =
        MutableStateFlow<CheckboxState>(CheckboxState.Unchecked)

    /**
     * Recomputed whenever shareSuccess or shareResult changes. Eager start and an initial value
     * built from the current flags let collectors read a complete ShareState immediately.
     */
    val state = shareSuccess.combine(shareResult, ::createState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = createState(shareSuccess.value, shareResult.value),
        )

    /**
     * shareSuccess is included so that once a share succeeds, the sheet loses its confirm button
     * and checkbox.
     */
    val bottomSheetState =
        combine(consentMissing, bottomSheetContent, shareSuccess, ::createBottomSheetState)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue =
                    createBottomSheetState(
                        consentMissing.value,
                        bottomSheetContent.value,
                        shareSuccess.value,
                    ),
            )

    /**
     * With no replay or buffer, these events are delivered only to current collectors. An emit
     * made while nothing collects is dropped.
     */
    val showTicketEvents = MutableSharedFlow<Unit>()
    val prepareSameTicketEvents = MutableSharedFlow<Unit>()

    val shareEvents = MutableSharedFlow<Unit>()

    init {
        // Briefly marks sharing as in progress on start
        viewModelScope.launch {
            shareInProgress.value = true
            shareInProgress.value = false
        }
    }

    private fun createBottomSheetState(
        consentMissing: Boolean,
        value: CheckboxState,
        success: Boolean,
    ): BottomSheetState {
        // The sheet is visible only while consentMissing is true. A TermsConsentMissing result
        // sets it, and cancel, dismiss and confirm clear it.
        val mode = when {
            consentMissing -> BottomSheetState.Mode.SHOWN
            else -> BottomSheetState.Mode.HIDDEN
        }

        return BottomSheetState(
            title = stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_TITLE),
            content = stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONTENT),
            negativeBtn =
                ActionButton(
                    text = stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CANCEL),
                ) { onBottomSheetCloseClicked() },
            positiveBtn =
                if (!success) {
                    // Both the confirm button and the checkbox become null after a successful
                    // share, leaving only the cancel button.
                    ActionButton(
                        text = stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONFIRM),
                    ) {
                        onBottomSheetConfirmClicked()
                    }
                } else {
                    null
                },
            checkboxState =
                if (!success) {
                    BottomSheetCheckbox(
                        stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CHECKBOX),
                        value,
                    ) {
                        onBottomSheetCheckboxClicked()
                    }
                } else {
                    null
                },
            mode = mode,
            onDismiss = { onBottomSheetCloseClicked() },
        )
    }

    /**
     * Runs on every combined emission, so its side effects, such as the banned timer below, repeat
     * each time a PlayerBanned result is rendered again.
     */
    private fun createState(
        success: Boolean,
        result: ShareJalvedorResult,
    ): ShareState {
        val title =
            if (success && combinedJalvedorEnabled) {
                stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_TITLE_SUCCESS)
            } else {
                stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_TITLE)
            }
        val prepareSameTicketButton =
            ActionButton(stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_PREPARE_BUTTON)) {
                onPrepareSameTicketButton()
            }
        val showTicketButton =
            ActionButton(stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_SHOW_BUTTON)) {
                onShowTicketButtonClicked()
            }

        // Subtitle, description and primary button all exist only when combinedJalvedorEnabled is
        // true, and they switch to their success texts after a share.
        val subtitle =
            if (combinedJalvedorEnabled.not()) {
                null
            } else {
                if (success) {
                    stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_SUBTITLE_SUCCESS)
                } else {
                    stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_SUBTITLE)
                }
            }

        val description =
            if (combinedJalvedorEnabled.not()) {
                null
            } else {
                if (success) {
                    stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_DESCRIPTION_SUCCESS)
                } else {
                    stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_DESCRIPTION)
                }
            }

        val primaryButton =
            if (combinedJalvedorEnabled) {
                // Disabled while the last result is PlayerBanned. After a success its label
                // changes, and a click then emits shareEvents instead of sharing again.
                ActionButton(
                    text =
                        if (success) {
                            stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON_SUCCESS)
                        } else {
                            stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON)
                        },
                    isEnabled = result !is ShareJalvedorResult.PlayerBanned,
                ) { onShareButtonClicked() }
            } else {
                null
            }
        // A pending-registration result gets a banner click that navigates and a dismiss action.
        // The dismiss action resets shareResult to Unknown, which triggers a fresh state. Any
        // other result gets a no-op click and no dismiss action.
        val isKycPendingResult = result is ShareJalvedorResult.RegistrationNotFinished
        val onKycBannerClick = if (isKycPendingResult) {
            { navigateToKycBanner() }
        } else {
            { /* no-op */ }
        }
        val onDismissAction: (() -> Unit)? = if (isKycPendingResult) {
            { shareResult.value = ShareJalvedorResult.Unknown }
        } else {
            null
        }
        // This is the timestamp only for a RegistrationNotFinished result when
        // registrationNotified is set, and null otherwise. For example, the first pending result
        // gives null, and a second consecutive one gives its timestamp.
        val finalResult = (result as? ShareJalvedorResult.RegistrationNotFinished)
            ?.takeIf { registrationNotified }
            ?.timestamp
        val resultInfo = shareJalvedorResultInfoCardMapper.toDialogModel(
            result,
            onKycBannerClick,
            onDismissAction,
            finalResult
        )
        if (resultInfo != null && result is ShareJalvedorResult.PlayerBanned) {
            // The banned info card is cleared after a while
            viewModelScope.launch(Dispatchers.IO) {
                // After 6000 ms, resetting shareResult makes the combine emit again with the
                // Unknown result.
                delay(6000)
                shareResult.value = ShareJalvedorResult.Unknown
            }
        }

        return ShareState(
            title = title,
            prepareButton = prepareSameTicketButton,
            showTicketButton = showTicketButton,
            subtitle = subtitle,
            description = description,
            primaryButton = primaryButton,
            resultInfo = resultInfo,
        )
    }

    /**
     * Error is treated as not checked, so clicking from Error moves to Checked and clears the
     * message.
     */
    private fun onBottomSheetCheckboxClicked() {
        val state = bottomSheetContent.value
        bottomSheetContent.value =
            if (state is CheckboxState.Checked) {
                CheckboxState.Unchecked
            } else {
                CheckboxState.Checked
            }
    }

    private fun navigateToKycBanner() {
        kycBannerNavigationUseCase.navigate()
    }

    /**
     * Used by both the cancel button and sheet dismissal. It logs CANCEL and hides the sheet, but
     * leaves the checkbox value unchanged.
     */
    private fun onBottomSheetCloseClicked() {
        Analytics.logEvlaFenTerms(EvlaFenTerms.CANCEL)
        consentMissing.value = false
    }

    /**
     * Public click handlers launch in viewModelScope and return that Job.
     */
    fun onBottomSheetConfirmClicked() = viewModelScope.launch { confirmBottomSheet() }

    /**
     * From Unchecked, the checkbox becomes Error with a translated message, and the sheet stays
     * open. From Error, the second check returns without doing anything. Only from Checked, with
     * no call running, does it log AGREE and save consent.
     */
    private suspend fun confirmBottomSheet() {
        val state = bottomSheetContent.value
        when {
            state == CheckboxState.Unchecked -> {
                bottomSheetContent.value =
                    CheckboxState.Error(stringProvider.translate(StringKey.TICKET_ARENA_SHARE_CLUB_CHECKBOX_ERROR))
                return
            }
        }

        if (state != CheckboxState.Checked || shareInProgress.value) {
            return
        }

        Analytics.logEvlaFenTerms(EvlaFenTerms.AGREE)
        shareInProgress.value = true
        val consentSuccess = saveUserConsentUseCase.saveConsent()
        // The flag must be cleared before shareTicket runs, or its in-progress guard would return
        // at once.
        shareInProgress.value = false
        // The sheet is hidden whether saving consent succeeded or not. The share is retried only
        // on ApiResult.Success.
        consentMissing.value = false
        if (consentSuccess is ApiResult.Success<*>) {
            shareTicket()
        }
    }

    fun onPrepareSameTicketButton() =
        viewModelScope.launch { prepareSameTicketEvents.emit(Unit) }

    fun onShareButtonClicked() = viewModelScope.launch { handleShareButton() }

    /**
     * Ignored while a share or consent call is running. After a success the button emits
     * shareEvents, and before that it shares the ticket.
     */
    private suspend fun handleShareButton() {
        if (shareInProgress.value) {
            return
        }

        if (shareSuccess.value) {
            shareEvents.emit(Unit)
        } else {
            shareTicket()
        }
    }

    fun onShowTicketButtonClicked() = viewModelScope.launch { showTicketEvents.emit(Unit) }

    /**
     * Public and suspending, so callers supply the coroutine. The id comes from getJalvedorId at
     * each call.
     */
    suspend fun shareTicket() {
        // This reset happens before the guard, so even a call skipped because a share is running
        // clears the flag.
        registrationNotified = false
        if (shareInProgress.value) {
            return
        }

        shareInProgress.value = true
        val result = shareToEvlaFenUseCase.invoke(getJalvedorId())

        // Success sets only shareSuccess and leaves shareResult as it was. TermsConsentMissing
        // opens the consent sheet. PlayerBanned and RegistrationNotFinished are stored for the
        // card. Any other result changes nothing.
        when (result) {
            ShareJalvedorResult.Success -> shareSuccess.value = true
            ShareJalvedorResult.TermsConsentMissing -> consentMissing.value = true
            is ShareJalvedorResult.PlayerBanned -> shareResult.value = result
            is ShareJalvedorResult.RegistrationNotFinished -> {
                // The check reads the previous stored result before it is overwritten, so
                // registrationNotified marks a repeated pending-registration result.
                if (shareResult.value is ShareJalvedorResult.RegistrationNotFinished) {
                    registrationNotified = true
                }
                shareResult.value = result

            }
            else -> {}
        }

        shareInProgress.value = false
    }

    companion object
}
