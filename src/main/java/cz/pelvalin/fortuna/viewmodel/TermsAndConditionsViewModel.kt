/*
 * Drives a consent bottom sheet for sharing one fixed jalvedor id to a club. Construction fills
 * the state with translated texts, checkbox events flip a flag, and Confirm runs a coroutine that
 * does four things in order: it checks that flag, logs agreement, saves consent while showing
 * loading, then shares. The UI collects two public flows: state for rendering and sideEffect for
 * one-off Success or Error signals.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.ApiResult
import fortuna.feature.ticketArena.domain.EvlaFenTerms
import app.auth.ConsentSaver
import app.dispatch.Localiser
import app.urlresult.JalvedorAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel handling the bottom sheet with terms and conditions for sharing a jalvedor to the Ticket Arena club.
 * Saves the user's consent and shares the jalvedor when the user confirms.
 * */

class TermsAndConditionsViewModel(
    private val string: Localiser,
    private val saveUserConsent: ConsentSaver,
    private val shareToEvlaFenUseCase: JalvedorAction,
    private val getJalvedorId: String,
) : ViewModel() {

    /**
     * Starts with all texts null until init replaces them with the translated strings.
     */
    val state = MutableStateFlow(State())
    /**
     * Because this is a StateFlow, posting a value equal to the current one (the same error text
     * twice, or Success again) does not notify collectors.
     */
    val sideEffect = MutableStateFlow<SideEffect?>(null)

    private val result = MutableStateFlow<ShareJalvedorResult?>(null)

    init {
        // Translation runs once here, so later locale changes are not picked up by this instance.
        state.update { createInitialState() }
    }

    fun createInitialState() = State(
        title = string.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_TITLE),
        text = string.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONTENT),
        checkbox = string.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CHECKBOX),
        cancelButton = string.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CANCEL),
        confirmButton = string.translate(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONFIRM),
        isCheckBoxChecked = false,
        loading = false,
    )

    /**
     * Delegates to handleEvent, which is also public and does the same work.
     */
    fun onEvent(event: Event) {
        handleEvent(event)
    }

    fun handleEvent(event: Event) {
        when (event) {
            is Event.CheckBox ->
                state.update { it.copy(isCheckBoxChecked = event.isChecked) }

            is Event.Confirm -> viewModelScope.launch {
                // Confirming with the box unchecked posts the translated error and returns before
                // any analytics, consent or share call.
                if (!state.value.isCheckBoxChecked) {
                    sideEffect.update {
                        SideEffect.Error(
                            string.translate(StringKey.TICKET_ARENA_SHARE_CLUB_CHECKBOX_ERROR),
                        )
                    }
                    return@launch
                }
                Analytics.logEvlaFenTerms(EvlaFenTerms.AGREE)
                // Loading covers only the consent save; the share call below runs with loading
                // already false.
                state.update { it.copy(loading = true) }
                // Any result other than ApiResult.Success counts as refused consent, and the flow
                // then stops without posting a side effect.
                val consent = saveUserConsent.saveConsent() is ApiResult.Success<*>
                state.update { it.copy(loading = false) }
                if (!consent) return@launch
                val shared = shareToEvlaFenUseCase(getJalvedorId)
                // Any share result other than Success leaves sideEffect unchanged, so the sheet
                // receives no signal.
                if (shared == ShareJalvedorResult.Success) {
                    sideEffect.update { SideEffect.Success }
                }
            }
        }
    }

    sealed class Event {
        data class CheckBox(val isChecked: Boolean) : Event()
        object Confirm : Event()
    }

    sealed class SideEffect {
        object Success : SideEffect()
        data class Error(val msg: String) : SideEffect()
    }

    data class State(
        val title: String? = null,
        val text: String? = null,
        val checkbox: String? = null,
        val cancelButton: String? = null,
        val confirmButton: String? = null,
        val isCheckBoxChecked: Boolean = false,
        val loading: Boolean = false,
    )
}
