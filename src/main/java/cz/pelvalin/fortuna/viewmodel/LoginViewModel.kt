/*
 * Drives the login screen by turning UserRepository user events and ClientService results into
 * AccountEvent values on a LiveData that the UI observes. Phone-verification failures go
 * separately, as nullable codes on a SharedFlow. A login starts in performLogin, which shows
 * progress and passes the credentials and the current remember-me value to the repository; the
 * resulting user events reach handleUserEvent, which picks the next step: terms, username or
 * password change, TFA, phone verification, failure or success. The flags awaitingTfa,
 * skipNextLogout, resendTfa and termsAccepted are set by earlier calls and read when LOGGED_OUT
 * arrives, so the order of calls decides which event, if any, follows a logout. The init block
 * registers a forever observer that onCleared removes again.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.biometric.BiometricManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.fragments.dialog.ChangePasswordDialog
import cz.pelvalin.fortuna.launchWithTask
import cz.pelvalin.fortuna.model.client.ChangeUsernameResponse
import cz.pelvalin.fortuna.model.client.ClientLoginResponse
import cz.pelvalin.fortuna.model.client.ClientVerifyResponse
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.configuration.getWebViewUrl
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.user.domain.UserEventType
import melnotro.request.ApiRequest
import melnotro.rest.RestCallback
import app.auth.UserStateProvider
import okhttp3.ResponseBody
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import retrofit2.Call

/**
 * Implements the password dialog listener, so the dialog's change and cancel results come back as
 * events or overview refreshes.
 */
class LoginViewModel(
    private val clientService: ClientService,
    private val userRepository: UserRepository,
    private val configuration: Configuration,
    private val persistentData: PersistentData,
    private val notificationWrapper: NotificationWrapper,
    private val biometricManager: BiometricManager,
    observeUserEventUseCase: UserStateProvider,
) : ViewModel(),
    LifecycleObserver,
    ChangePasswordDialog.PasswordChangedListener {
    /**
     * Holds the request from the latest verifyCode so that onCleared can cancel it.
     */
    private var verifyCall: ApiRequest? = null
    /**
     * Set whenever ChangePassword is emitted and cleared by resetLoginState or by the next
     * LOGGED_OUT, which then emits LoggedOut; while it is true, onCleared also posts a logout
     * result.
     */
    private var awaitingTfa = false
    /**
     * One-shot flag set by startLogoutFlow; it is checked before every other LOGGED_OUT branch, so
     * the logout that call causes produces no event.
     */
    private var skipNextLogout = false
    /**
     * Stays null until acceptTerms runs; only an explicit false makes a plain LOGGED_OUT emit
     * TCNotAccepted instead of LoginFailed.
     */
    private var termsAccepted: Boolean? = null
    /**
     * Set by resendTfaCode so that the logout during a resend emits nothing; the LOGGED_OUT it
     * causes clears it.
     */
    var resendTfa = false
    /**
     * Inner job started by continueTwoFactor; each call replaces it.
     */
    var overviewJob: Job? = null
    /**
     * Holds one event at a time, each new event replacing the last; null marks the event as
     * consumed (reset dialogs, unhandled event types).
     */
    private val eventState = MutableLiveData<AccountEvent?>()
    val events: LiveData<AccountEvent?> = eventState
    val rememberMeEnabled = persistentData.isDarkThemeEnabled()
    private val rememberMeChecked = MutableStateFlow(true)
    /**
     * True only while the checkbox is on and the latest event is not PhoneVerification, e.g.
     * checked true plus PhoneVerification gives false, so that login is not remembered. It is
     * shared lazily, and combine waits for both sources, so value stays at the initial true until
     * something collects it and an event has been set; performLogin and attemptLogin read that
     * value.
     */
    val rememberMeFlow =
        rememberMeChecked
            .combine(events.asFlow()) { checked, event -> checked && event !is AccountEvent.PhoneVerification }
            .stateIn(viewModelScope, SharingStarted.Lazily, true)
    /**
     * No replay and no buffer: emit waits for present collectors, and a value emitted with no
     * collector is dropped. It carries the betsysId of a failed phone verification, or null when
     * no response came.
     */
    private val eventChannel = MutableSharedFlow<Int?>()
    private val userEvents = observeUserEventUseCase.observeUser()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Starts null and is filled once from the stored username in init.
     */
    private val betsysIdState = MutableStateFlow<String?>(null)
    val betsysIdFlow = betsysIdState.asStateFlow()
    /**
     * Kept in a field so the same instance can be removed in onCleared.
     */
    private val loginStateObserver = Observer<Boolean> { handleLoginStateChange(it) }

    /**
     * Asks the repository on every read instead of caching the result.
     */
    val userStatusFlow get() = userRepository.isBiometricLoginAvailable()

    /**
     * observeForever has no lifecycle owner, so the observer lives until onCleared removes it.
     * collectLatest cancels the handling of an older user event when a newer one arrives.
     */
    init {
        launchWithTask {
            betsysIdState.value = userRepository.getStoredUsername()
        }
        userRepository.getLoginEventData().observeForever(loginStateObserver)
        launchWithTask {
            userRepository.userEventsFlow.collectLatest { handleUserEvent(it) }
        }
    }

    /**
     * Emits [AccountEvent.TCAccepted] when the login event data reports true.
     */
    private fun handleLoginStateChange(
        loggedIn: Boolean?,
    ) {
        // Null and false are ignored, and the current event stays as it is.
        if (loggedIn == true) {
            eventState.value = AccountEvent.TCAccepted.INSTANCE
        }
    }

    /** Shows progress and requests an auto-login with biometric login turned off. */
    fun logout() {
        // The biometrics flag is cleared before requestAutoLogin runs, so the auto-login starts
        // with it already off.
        userRepository.setBiometricsLoginRequested(false)
        eventState.value = AccountEvent.Progress.INSTANCE
        userRepository.requestAutoLogin(true)
    }

    /** Resets the auth state and emits [AccountEvent.BiometricLoginError] with the given text. */
    fun onUsernameInput(input: CharSequence) {
        resetAuthState()
        eventState.value = AccountEvent.BiometricLoginError(input)
    }

    /**
     * Attempts to change the user's username, routing the response based on its matching result code.
     */
    fun changeUsername(
        oldUsername: String,
        newUsername: String,
        password: String,
    ) {
        // Success needs a non-null response with usernameChanged set; every other outcome is
        // reported as UsernameChangeError.
        clientService.changeUsername(
            oldUsername,
            newUsername,
            password,
            object : RestCallback<Any>() {
                private fun onChangeUsernameResponse(response: ChangeUsernameResponse?) {
                    if (response != null && response.usernameChanged) {
                        eventState.value = AccountEvent.UsernameChanged(newUsername)
                    } else {
                        // A null response gives a null betsysId and so the false variant; e.g.
                        // betsysId 108 gives UsernameChangeError(true), and 5 gives false.
                        when (response?.betsysId) {
                            in listOf(111, 108) -> eventState.value = AccountEvent.UsernameChangeError(true)
                            else -> eventState.value = AccountEvent.UsernameChangeError(false)
                        }
                    }
                }

                override fun onData(data: Any?) {
                    // A null payload passes the nullable cast and ends as
                    // UsernameChangeError(false); a payload of another type throws
                    // ClassCastException.
                    onChangeUsernameResponse(data as ChangeUsernameResponse?)
                }

                override fun onError(
                    code: Int,
                    body: ResponseBody?,
                    message: String,
                ) {
                    // HTTP errors and transport exceptions both give the same false variant as an
                    // unlisted code.
                    eventState.value = AccountEvent.UsernameChangeError(false)
                }

                override fun onException(
                    call: Call<*>?,
                    t: Throwable,
                ) {
                    eventState.value = AccountEvent.UsernameChangeError(false)
                }
            },
        )
    }

    /** Emits the default login success event. */
    fun retryLogin() {
        emitDefaultEvent()
    }

    /** Loads the client overview and completes the two-factor login with it. */
    fun continueTwoFactor(response: ClientLoginResponse) {
        // The inner coroutine is a child of the viewModelScope one, so clearing the ViewModel
        // cancels the overview request. Success passes both the login response and the overview
        // data to the repository, and Error emits LoginFailed without a code or wait time.
        viewModelScope.launch {
            overviewJob =
                launch {
                    val overviewResult = apiCall { clientService.getOverview() }
                    if (overviewResult is ApiResult.Success) {
                        userRepository.setLoggedResult(response, overviewResult.data)
                    }
                    if (overviewResult is ApiResult.Error) {
                        overviewResult.message
                        eventState.value = AccountEvent.LoginFailed(null, null)
                    }
                }
        }
    }

    /** Resets the biometric state in the repository. */
    fun resetAuthState() {
        userRepository.resetBiometricState()
    }

    /** Finishes the login: clears the pending password change flag, updates the notification config and emits [AccountEvent.LoggedIn]. */
    fun resetLoginState() {
        // The flag is cleared first, so a later LOGGED_OUT no longer takes the LoggedOut branch.
        awaitingTfa = false
        notificationWrapper.updateNotificationConfig()
        eventState.value = AccountEvent.LoggedIn.INSTANCE
    }

    /** Logs out through the repository with [onLoggedOut] as callback. */
    fun registerLogoutCallback(onLoggedOut: () -> Unit) {
        // The repository logout runs at once; the callback is only passed on. resendTfaCode passes
        // an empty one.
        userRepository.logout(onLoggedOut)
    }

    /** Synchronizes the user's preferred state for Remember Me persistence. */
    fun setRememberMeChecked(checked: Boolean) {
        rememberMeChecked.value = checked
    }

    /** Maps user events from the repository to [AccountEvent]s. */
    private fun handleUserEvent(event: UserRepository.UserEvent) {
        // Any event type without its own branch sets the event to null, so observers see it as
        // consumed.
        when (event.type) {
            // Pre-registration logic specialized for the Polish environment
            UserEventType.LOGGED -> {
                // On the PL site with isStateId20, LOGGED always leads to FinishPreregistration,
                // before any clientID check, with an empty URL when the configuration has no
                // "preregisteredForm" entry.
                if (LocalConfig.isSite("PL") && userRepository.isStateId20()) {
                    eventState.value =
                        AccountEvent.FinishPreregistration(
                            configuration.getWebViewUrl("preregisteredForm") ?: "",
                        )
                } else {
                    // A listed clientID wins over a password change: clientID 52 with
                    // passwordChangeRequired true still gives ChangeUsername(true). Only when no
                    // rule applies does emitDefaultEvent report success.
                    when (event.clientID) {
                        in listOf(111, 52, 1002, 108) -> eventState.value = AccountEvent.ChangeUsername(true)
                        else -> {
                            if (event.passwordChangeRequired == true) {
                                awaitingTfa = true
                                eventState.value = AccountEvent.ChangePassword.INSTANCE
                            } else {
                                emitDefaultEvent()
                            }
                        }
                    }
                }
            }
            UserEventType.NOT_LOGGED -> {
                // The first matching branch wins, in this order. Terms need both URL and version,
                // so an event with tcUrl set, tcVersion null and clientID 121 on the CZ site falls
                // through to PhoneVerification.
                when {
                    event.tcUrl != null && event.tcVersion != null ->
                        eventState.value =
                            AccountEvent.AcceptTC(
                                event.tcVersion,
                                event.tcUrl,
                            )
                    event.clientID in listOf(111, 52, 1002, 108) ->
                        eventState.value = AccountEvent.ChangeUsername(false)
                    event.passwordChangeRequired == true -> {
                        awaitingTfa = true
                        eventState.value = AccountEvent.ChangePassword.INSTANCE
                    }
                    // The TFA event carries the login response that continueTwoFactor later needs.
                    event.twoFactorRequired != null ->
                        eventState.value =
                            AccountEvent.TFA(
                                event.loginResponse,
                                event.twoFactorRequired,
                            )
                    event.clientID == 121 && LocalConfig.isSite("CZ", "SK", "HR") ->
                        eventState.value = AccountEvent.PhoneVerification.INSTANCE
                    event.clientID == 114 &&
                        LocalConfig.isSite("CZ") ->
                        eventState.value =
                            AccountEvent.VerificationFailed(
                                event.clientID,
                            )
                    // Reached only when no earlier branch matched, so a player message never hides
                    // a terms, username, password or TFA step.
                    event.playerMessage != null ->
                        eventState.value =
                            AccountEvent.DailyLimitExceeded(
                                event.playerMessage,
                            )
                    else ->
                        eventState.value =
                            AccountEvent.LoginFailed(event.clientID, event.timeToLogin)
                }
            }
            UserEventType.LOGGED_OUT -> {
                // Flags are checked in a fixed order, and each branch clears only its own flag.
                // With skipNextLogout and awaitingTfa both true, the first LOGGED_OUT clears the
                // skip and the second emits LoggedOut. termsAccepted is never cleared here, so
                // after a refusal each plain logout shows TCNotAccepted.
                when {
                    skipNextLogout -> skipNextLogout = false
                    awaitingTfa -> {
                        awaitingTfa = false
                        eventState.value = AccountEvent.LoggedOut.INSTANCE
                    }
                    resendTfa -> {
                        resendTfa = false
                        // no event while the TFA code is being resent
                    }
                    termsAccepted == false -> eventState.value = AccountEvent.TCNotAccepted.INSTANCE
                    else -> eventState.value = AccountEvent.LoginFailed(null, null)
                }
            }
            UserEventType.LOGIN_PROGRESS -> {
                // progress events leave the current state unchanged
            }
            else -> eventState.value = null
        }
    }

    /** Refreshes the overview through the repository. */
    fun refreshSession() {
        userRepository.refreshOverviewNow()
    }

    /** Starts logging out without reacting to a LOGGED_OUT user event. */
    fun startLogoutFlow() {
        skipNextLogout = true
        // The flag is set before the logout result is posted, so it is in place when the
        // LOGGED_OUT event arrives.
        userRepository.setLogoutResult()
    }

    /** Refreshes the overview when the password change is cancelled. */
    override fun onPasswordChangeCancelled() {
        // Cancelling keeps the user logged in, and the refreshed overview brings new user events.
        userRepository.refreshOverviewNow()
    }

    /**
     * Resends the TFA code by logging out and logging in again with the same credentials.
     */
    fun resendTfaCode(
        username: String,
        password: String,
    ) {
        // resendTfa is set before the logout, so that logout's LOGGED_OUT is swallowed;
        // performLogin then shows progress and logs in again with the same credentials. Nothing
        // inside the coroutine suspends.
        viewModelScope.launch {
            resendTfa = true
            registerLogoutCallback {}
            performLogin(username, password)
        }
    }

    /** The reset-password dialog is done with (its link opened, or dismissed): the event is consumed. */
    fun onResetLinkOpened() {
        // Clearing the event stops observers from showing the reset dialog again.
        eventState.value = null
    }

    fun onResetDialogDismissed() {
        // Same as onResetLinkOpened: the event is cleared.
        eventState.value = null
    }

    /** Emits [AccountEvent.LoginSuccessful]. */
    fun emitDefaultEvent() {
        eventState.value = AccountEvent.LoginSuccessful.INSTANCE
    }

    /** Broadcasts enabling biometrics through the primary repository instances. */
    fun enableLoginFlags() {
        // Read back through isBiometricLoginAvailable and cleared again by logout.
        userRepository.setBiometricsLoginRequested(true)
    }

    /** Emits [AccountEvent.PasswordChanged] with the new password. */
    override fun onPasswordChanged(newPassword: String) {
        eventState.value = AccountEvent.PasswordChanged(newPassword)
    }

    /**
     * Finishes the login without offering biometric login, optionally marking the biometric dialog as displayed for the current user.
     */
    fun loginUser(
        isBiometrics: Boolean,
        offerBiometrics: Boolean,
        username: String,
        password: String,
    ) {
        // The nickname is read before attemptLogin stores credentials, and it marks the dialog as
        // shown for later logins.
        if (offerBiometrics) persistentData.addBiometricDialogDisplayUser(userRepository.getNickname())
        attemptLogin(isBiometrics, username, password, false)
    }

    /** Emits [AccountEvent.BiometricLogin]. */
    fun navigateToLogin() {
        eventState.value = AccountEvent.BiometricLogin.INSTANCE
    }

    /**
     * Shows progress and logs in manually with the given credentials.
     */
    fun performLogin(
        username: String,
        password: String,
    ) {
        // Progress is set before the repository call, so it comes before any event the login
        // produces. The remember-me value is read at call time.
        eventState.value = AccountEvent.Progress.INSTANCE
        userRepository.login(
            username,
            password,
            rememberMeFlow.value,
            ClientService.LoginType.MANUAL_LOGIN,
        )
    }

    /**
     * Stores the login settings, then offers biometric login if available and not yet offered, otherwise finishes the login.
     */
    fun attemptLogin(
        isBiometrics: Boolean,
        username: String,
        password: String,
        showBiometricsQuestion: Boolean = true,
    ) {
        // Read once, so both branches and the stored setting use the same value.
        val keepLoggedIn = rememberMeFlow.value
        try {
            // After a biometric auto-login, only the keep-logged-in flag is stored and the
            // biometric marker is reset; otherwise the full credentials are stored along with
            // isBiometrics.
            if (userRepository.isLastAutoLoginBiometric()) {
                persistentData.setKeepMeLoggedIn(keepLoggedIn)
                userRepository.setLastAutoLoginBiometric(false)
            } else {
                userRepository.restoreCredentials(keepLoggedIn, isBiometrics, username, password)
            }
            // The offer needs all four: the question is wanted, weak biometrics are ready,
            // biometric login is not yet enabled, and this nickname has not seen the dialog. If
            // any one fails, the login finishes at once.
            if (showBiometricsQuestion &&
                biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS &&
                !persistentData.isBiometrics() &&
                !persistentData.isBiometricDialogDisplayed(userRepository.getNickname())
            ) {
                eventState.value = AccountEvent.OfferBiometricLogin.INSTANCE
            } else {
                resetLoginState()
            }
        } catch (e: SecurityException) {
            // A SecurityException from any step above skips the offer and still finishes the
            // login; other exceptions are not caught.
            resetLoginState()
        }
    }

    /** Communicate term checks sequentially matching an explicit terms version. */
    fun acceptTerms(
        accept: Boolean,
        tcVersion: String,
    ) {
        // Stored before the request, so the value is in place for the LOGGED_OUT that may follow a
        // refusal.
        termsAccepted = accept
        clientService.acceptTermsAndFinishLogin(accept, tcVersion)
    }

    override fun onCleared() {
        super.onCleared()
        // The pending phone verification is cancelled, so its callback cannot emit after clearing.
        verifyCall?.cancel()
        if (awaitingTfa) {
            // A password change still pending when the screen goes away ends the session rather
            // than leaving it half logged in.
            userRepository.setLogoutResult()
        }
        // Removes the forever observer added in init; without this, the LiveData would keep a
        // reference to this ViewModel.
        userRepository.getLoginEventData().removeObserver(loginStateObserver)
    }

    /** Verifies the phone code and continues the login or emits the verification result. */
    fun verifyCode(
        code: String,
        username: String,
        password: String,
    ) {
        // Verified with a known logged state continues: logged true reloads the overview, and
        // false logs in again with the given credentials. Any other reply emits its betsysId,
        // while a null response, an HTTP error or an exception emits null, so a null code alone
        // cannot tell these cases apart.
        verifyCall =
            clientService.verifyPhone(
                code,
                object : RestCallback<Any>() {
                    private fun onVerifyResponse(response: ClientVerifyResponse?) {
                        response?.let {
                            if (it.verified && it.logged != null) {
                                if (it.logged == true) {
                                    clientService.loadOverview(true, true)
                                } else {
                                    performLogin(username, password)
                                }
                            } else {
                                launchWithTask {
                                    eventChannel.emit(it.betsysId)
                                }
                            }
                        } ?: launchWithTask {
                            eventChannel.emit(null)
                        }
                    }

                    override fun onData(data: Any?) {
                        onVerifyResponse(data as ClientVerifyResponse?)
                    }

                    override fun onError(
                        code: Int,
                        body: ResponseBody?,
                        message: String,
                    ) {
                        launchWithTask {
                            eventChannel.emit(null)
                        }
                    }

                    override fun onException(
                        call: Call<*>?,
                        t: Throwable,
                    ) {
                        launchWithTask {
                            eventChannel.emit(null)
                        }
                    }
                },
            )
    }
}
