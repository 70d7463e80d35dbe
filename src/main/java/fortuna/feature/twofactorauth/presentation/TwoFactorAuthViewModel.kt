/*
 * Drives a two-factor SMS verification screen. All texts are resolved once through the Localiser
 * when the model is built, then exposed as read-only flows. A submitted code goes to TwoFactorApi
 * inside viewModelScope. The result becomes either a one-off Approved or Failed event on
 * eventFlow, or a switch of contentFlow to the blocked layout. A countdown timer writes a
 * seconds-left error into AuthenticateState while timerActive is set; when it finishes, it clears
 * that message and sets loadingState back to true.
 */
package fortuna.feature.twofactorauth.presentation

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.feature.twofactorauth.data.TwoFactorApi
import fortuna.feature.twofactorauth.data.TwoFactorValidation
import fortuna.feature.twofactorauth.data.ValidateLoginSession
import fortuna.feature.twofactorauth.data.ValidateSessionTokens
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TwoFactorAuthViewModel(
    private val string: Localiser,
    private val twoFactorApi: TwoFactorApi,
) : ViewModel() {

    /**
     * Selects which layout the screen shows; it starts as AuthenticationContent and changes only
     * to BlockedContent, on a 401.
     */
    sealed interface ContentState {
        data object AuthenticationContent : ContentState
        data object BlockedContent : ContentState
    }

    data class AuthenticateState(
        val info: Info?,
        val toolBarTitle: String,
        val title: String,
        val desc: String,
        val smsTitle: String,
        val placeholder: String,
        val resendTitle: String,
        val resendButtonTitle: String,
        val buttonTitle: String,
        val contactTitle: String
    )

    /**
     * Message line under the code field; a null info in AuthenticateState shows nothing, and
     * isError marks it as a failure.
     */
    data class Info(
        val message: String,
        val isError: Boolean
    )

    data class ErrorState(
        val title: String,
        val desc: String,
        val contactTitle: String,
        val contactButtonText: String
    )

    /**
     * Texts are translated once at construction, so they don't follow a later language change;
     * afterwards only info is rewritten, through copy.
     */
    private val authenticateState = MutableStateFlow(
        AuthenticateState(
            info = null,
            toolBarTitle = string.translate(StringKey.SMS_AUTHENTICATION_SCREEN_TITLE),
            title = string.translate(StringKey.SMS_AUTHENTICATION_TITLE),
            desc = string.translate(StringKey.SMS_AUTHENTICATION_DESC),
            smsTitle = string.translate(StringKey.SMS_AUTHENTICATION_SMS_CODE_TITLE),
            placeholder = string.translate(StringKey.SMS_AUTHENTICATION_SMS_PLACEHOLDER),
            resendTitle = string.translate(StringKey.SMS_AUTHENTICATION_SMS_CODE_RESEND_TITLE),
            resendButtonTitle = string.translate(StringKey.SMS_AUTHENTICATION_SMS_CODE_RESEND_BUTTON),
            buttonTitle = string.translate(StringKey.SMS_AUTHENTICATION_BUTTON),
            contactTitle = string.translate(StringKey.SMS_AUTHENTICATION_SUPPORT_BUTTON)
        )
    )
    val state = authenticateState.asStateFlow()

    val errorState = ErrorState(
        title = string.translate(StringKey.SMS_AUTHENTICATION_BLOCKED_TITLE),
        desc = string.translate(StringKey.SMS_AUTHENTICATION_BLOCKED_DESC),
        contactTitle = string.translate(StringKey.SMS_AUTHENTICATION_BLOCKED_CONTACT_TITLE),
        contactButtonText = string.translate(StringKey.SMS_AUTHENTICATION_SUPPORT_BUTTON)
    )
    /**
     * Gate for onTick: while false, ticks leave the message untouched; onFinish resets it to
     * false.
     */
    private var timerActive = false
    /**
     * With no replay or buffer, an event emitted while nothing collects eventFlow is dropped, and
     * emit suspends until current collectors take it.
     */
    private val eventChannel = MutableSharedFlow<ValidationResult>()
    val eventFlow = eventChannel.asSharedFlow()

    private val contentState = MutableStateFlow<ContentState>(ContentState.AuthenticationContent)
    /**
     * Still backed by a StateFlow, so a new collector at once gets the current layout and repeated
     * equal values are skipped.
     */
    val contentFlow = contentState.asSharedFlow()

    var loadingState = MutableStateFlow(value = true)

    val codeFailMessage = string.translate(StringKey.SMS_AUTHENTICATION_SMS_CODE_FAIL)

    /**
     * Runs 20 s in 1 s steps; it changes state only once started and only while timerActive is
     * true.
     */
    private val countDownTimer = object : CountDownTimer(20000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (!timerActive) {
                return
            }
            // The message carries whole seconds left, truncated: 15400 ms left gives 15 in the
            // SMS_AUTHENTICATION_INFO_FAIL text.
            authenticateState.update {
                it.copy(
                    info = Info(
                        message = string.translate(
                            StringKey.SMS_AUTHENTICATION_INFO_FAIL,
                            millisUntilFinished / 1000
                        ),
                        isError = true
                    )
                )
            }
        }

        // Ends the countdown message: clears info, disables ticks again and sets loadingState back
        // to true.
        override fun onFinish() {
            loadingState.value = true
            timerActive = false
            authenticateState.update { it.copy(info = null) }
        }
    }

    sealed interface ValidationResult {
        data object Failed : ValidationResult
        data object Approved : ValidationResult
    }

    fun startAuthentication(code: String) {
        viewModelScope.launch {
            // Error codes other than 409 and 401, and any result that is neither Success nor
            // Error, produce no event and no state change.
            when (val result = apiCall { twoFactorApi.validate(ValidateLoginSession(listOf(ValidateSessionTokens(TwoFactorValidation(code)))),) }) {
                is ApiResult.Success -> eventChannel.emit(ValidationResult.Approved)
                is ApiResult.Error -> when (result.code) {
                    // A 409 is reported only through eventFlow as Failed; the layout stays on
                    // AuthenticationContent.
                    409 -> eventChannel.emit(ValidationResult.Failed)
                    // A 401 replaces the whole screen with the blocked layout instead of sending
                    // an event.
                    401 -> contentState.emit(ContentState.BlockedContent)
                }
                else -> {}
            }
        }
    }

    companion object
}
