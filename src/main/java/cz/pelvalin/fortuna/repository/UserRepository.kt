/*
 * Keeps the logged-in client's overview in memory and turns the login, verification, refresh and
 * logout results reported from ClientService into state changes, persisted flags and user events.
 * Every change of the overview goes through setClientOverview, which rebuilds the UserState flow
 * and publishes loggedInLiveData. Events go to a shared flow with no replay and one buffered slot
 * that drops the oldest entry. Auto-login reads and decrypts the stored credentials on a worker
 * thread under the login mutex, then either calls ClientService.login or resets the stored login
 * data. While a client is logged in, the nested RefreshScheduler reloads the overview on the main
 * looper every five minutes and KeepAliveTimer stays active; clearAfterLogout stops both.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.exponea.sdk.Exponea
import com.google.firebase.messaging.FirebaseMessaging
import cz.pelvalin.fortuna.activities.BiometricLoginActivity
import cz.pelvalin.fortuna.activities.LoginActivity
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.model.client.ClientLoginResponse
import cz.pelvalin.fortuna.model.client.TwoFactorRequired
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.model.navipro.client.ClientStatus
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.TicketKind
import fortuna.core.user.domain.UserEventType
import melnotro.analytics2.AnalyticsEvent
import melnotro.analytics2.EventListener
import app.auth.EndpointChecker
import melnotro.auth.UserState
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.client.ExpirationMessage
import melnotro.client.KeepAliveTimer
import app.content.UserStateRepository
import melnotro.crypto.CryptoHelper
import melnotro.debug.DebugLogger
import melnotro.livedata.publish
import melnotro.logout.LogoutListener
import app.banner.BannerRefresher
import melnotro.session.SessionStore
import melnotro.state.ViewStateStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import melnotro.throttle.ThrottledAction
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.error.NoBeanDefFoundException

/**
 * Serves UserStateRepository by mapping its session queries onto the overview, PersistentData and
 * the event flow. It is also a CoroutineScope, so every launch inside it runs on the main
 * dispatcher.
 */
class UserRepository(
    private val persistentData: PersistentData,
    private val persistedDataProvider: ViewStateStore,
    private val clientService: ClientService,
    private val security: CryptoHelper,
    private val context: Context,
    private val translations: TranslationsRepository,
    private val analyticsEnabled: Boolean,
    private val requestMarketingBannerList: BannerRefresher,
    private val configManager: ConfigurationManager,
    private val isUsingNewApi: EndpointChecker,
    private val loginMutexService: LoginMutexService,
    private val jalvedorInfoProvider: CombinedJalvedorConfig
) : KoinComponent, CoroutineScope, UserStateRepository {

    /**
     * Dispatchers.Main makes launch bodies run on the main thread; the auto-login worker thread
     * relies on this to hand handleLoginResult back to main. SupervisorJob keeps one failing
     * child, such as a banner refresh, from cancelling the scope or its other children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Resolved lazily through Koin on first access, unlike analytics, which is resolved with get()
     * during construction.
     */
    private val sessionStore: SessionStore by inject()
    private val refreshRepositoriesUseCase: RefreshRepositoriesUseCase by inject()

    private val currencyParser: CurrencyParser by inject()

    /**
     * The only source of login state: isLoggedIn is true exactly when this is non-null. It is
     * written only through setClientOverview, so the derived state flow and the LiveData stay in
     * step with it.
     */
    private var clientOverview: ClientOverview? = null

    /**
     * Replay 0 with one extra slot and DROP_OLDEST means tryEmit never suspends and never fails.
     * An event emitted while no collector is subscribed is not kept, which is why emitUserEvent
     * also records it in lastUserEvent.
     */
    private val userEvents = MutableSharedFlow<UserEvent>(0, 1, BufferOverflow.DROP_OLDEST)
    val userEventsFlow: SharedFlow<UserEvent> = userEvents

    /**
     * Same buffer setup as userEvents; a ticket kind sent while nobody collects is dropped.
     */
    private val ticketKindRequests = MutableSharedFlow<TicketKind>(0, 1, BufferOverflow.DROP_OLDEST)

    private val endpointUrl: String? = persistentData.getEndpoint()?.url

    /**
     * When true, createLoginIntent skips the biometric screen and opens the password login
     * activity.
     */
    private var biometricsLoginRequested = false

    private val analytics: EventListener = get()

    /**
     * Public and mutable; setClientOverview publishes isLoggedIn here after every overview change,
     * including a change to null.
     */
    val loggedInLiveData = MutableLiveData<Boolean>()

    private val loginEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    /**
     * Set by every emitUserEvent call before emitting, so code that starts observing late can
     * still read the most recent event.
     */
    var lastUserEvent: UserEvent? = null
        private set

    /**
     * Null until the first call to setClientOverview or updateBalanceState; exposed read-only
     * through observeUserState.
     */
    private val userState = MutableStateFlow<UserState?>(null)

    /**
     * The remember-me flag is persisted first because buildBalanceState reads it back through
     * isRememberMeEnabled, so the rebuilt state carries the new value.
     */
    fun updateBalanceState(rememberMe: Boolean) {
        persistentData.setRememberMe(rememberMe)

        userState.value = buildBalanceState(
            balance = balance,
            currencyName = clientOverview?.currency?.name.orEmpty()
        )
    }

    /**
     * When logged in, the currency name is parsed and combined with the client id, balance,
     * remember-me flag and nickname into UserState.User. When logged out, the arguments are
     * ignored and NotLoggedIn is returned.
     */
    private fun buildBalanceState(balance: Double?, currencyName: String): UserState {
        return if (isLoggedIn()) {
            val currency = currencyParser.parse(currencyName)
            UserState.User(getClientId(), balance, currency, isRememberMeEnabled(), getNickname())
        } else {
            UserState.NotLoggedIn.INSTANCE
        }
    }

    /**
     * Set only by forceLogout and cleared by clearLogoutPending, which setRefreshResult calls
     * after every non-null overview.
     */
    fun isLogoutPending(): Boolean = logoutPending

    /** A forced logout waits for the next successful refresh. */
    fun isRefreshPending(): Boolean = isLogoutPending()

    fun clearLogoutPending() {
        logoutPending = false
    }

    /**
     * Read-only view of loginEvent, which only notifyLoginEvent publishes to.
     */
    private val loginEventData: LiveData<Boolean> = loginEvent

    fun getLoginEventData(): LiveData<Boolean> {
        return loginEventData
    }

    /**
     * Read at call time only, so declaring it after the functions that use it has no effect on
     * initialization.
     */
    private var logoutPending = false

    /**
     * Only stored here; it is set from outside through setVerificationPending, and
     * isVerificationRequired returns the same value.
     */
    private var verificationPending = false

    fun setVerificationPending(verificationPending: Boolean) {
        this.verificationPending = verificationPending
    }

    fun isVerificationPending(): Boolean = verificationPending

    fun isVerificationRequired(): Boolean = isVerificationPending()

    /**
     * Epoch seconds. Zero means not yet known in this process; sessionAgeSeconds then restores it
     * from the session store or the persisted last login time.
     */
    private var lastLoginTimestamp: Long = 0

    /**
     * Set by requestAutoLogin just before the login call, recording whether that attempt used
     * biometrics.
     */
    private var lastAutoLoginBiometric = false

    fun isLastAutoLoginBiometric(): Boolean {
        return lastAutoLoginBiometric
    }

    /**
     * Records the event before emitting it. The result of tryEmit is ignored, which is harmless
     * because with DROP_OLDEST it cannot fail.
     */
    private fun emitUserEvent(event: UserEvent) {
        lastUserEvent = event
        userEvents.tryEmit(event)
    }

    /**
     * Only sends the request, with no remember-me token. State changes here only when a result
     * method such as handleLoginResult or setLoggedResult is called.
     */
    fun login(
        username: String,
        password: String,
        rememberMe: Boolean,
        loginType: ClientService.LoginType
    ) {
        clientService.login(username, password, null, rememberMe, loginType)
    }

    /**
     * Holds the login mutex while logout is requested, so the request cannot interleave with the
     * lock-held part of auto-login. Whether the callback itself runs under the lock depends on
     * ClientService.
     */
    fun logout(onLoggedOut: (() -> Unit)? = null) {
        loginMutexService.withLockBlocking {
            clientService.logout { onLoggedOut?.invoke() }
        }
    }

    val snackbarMessage: Pair<String, String?>?
        get() = infoMessage

    /** The info banner's message and the id of its info page, the same as snackbarMessage. */
    val infoMessage: Pair<String, String?>?
        get() {
            // Chooses the message from the client's state and the site. A null state, meaning no
            // overview, gives null. For example, state 99 on CZ gives the formatted expiration
            // text paired with "6", while state 99 on a site outside the listed ones gives null.
            val result = when (stateId) {
                null -> null

                200 -> translations.translate("client.excluded.snackbar") to null
                99 -> when {
                    LocalConfig.isSite("CZ", "SK", "PL", "RO") -> {
                        val siteCode = ExpirationMessage.format(expirationDate, translations)
                        siteCode to "6"
                    }

                    else -> null
                }

                95 -> when {
                    LocalConfig.isSite("PL", "RO") -> {
                        val siteCode = ExpirationMessage.format(expirationDate, translations)
                        siteCode to "6"
                    }

                    else -> null
                }

                // State 30 pairs the same text with "6" on CZ and SK, but with "5" on PL.
                30 -> when {
                    LocalConfig.isSite("CZ", "SK") -> translations.translate("account.full.snackbar") to "6"
                    LocalConfig.isSite("PL") -> {
                        translations.translate("account.full.snackbar") to "5"
                    }
                    else -> null
                }

                110 -> when {
                    LocalConfig.isSite("CZ") -> {
                        translations.translate("account.retail.snackbar") to "6"
                    }

                    else -> null
                }

                else -> if (LocalConfig.isSite("RO") && isTemporaryOrPreRegistered) {
                    ExpirationMessage.format(expirationDate, translations) to "6"
                } else {
                    null
                }
            }
            return result
        }

    fun getCurrencyName(): String? {
        // Unlike currencyCode, this returns the translated currency name.
        return clientOverview?.currency?.getName(translations)
    }

    /**
     * The fallback string applies when nobody is logged in, so isTemporaryOrPreRegistered and
     * isPreregistered are then false.
     */
    val businessPhase: String
        get() = clientOverview?.accountBusinessPhase ?: "anonymous-state-id"

    val isTemporaryOrPreRegistered: Boolean
        get() = businessPhase == "temporary" || businessPhase == "pre-registered"

    fun getAgeVerificationProcess(): String? = clientOverview?.ageVerificationProcess

    /**
     * The login time is restored lazily. For example, a login at 1000 s read back at 1300 s gives
     * 300. If neither store has a value other than 0, lastLoginTimestamp stays 0 and the age
     * equals the current epoch seconds.
     */
    val sessionAgeSeconds: Long
        get() {
            if (lastLoginTimestamp == 0L) {
                val restoredLogin = sessionStore.getSessionStart()
                lastLoginTimestamp = restoredLogin ?: persistentData.getLastLoginTime()
            }
            return System.currentTimeMillis() / 1000 - lastLoginTimestamp
        }

    /**
     * The agreement number, an underscore, then the current millis. When logged out, the agreement
     * number part is empty, so the result begins with "_".
     */
    fun createUniqueId(): String {
        return (clientOverview?.agreementNumber ?: "") + "_" + DateTime().millis
    }

    /**
     * The repository refresh is launched first but runs later on the main thread. The overview is
     * cleared next so state reads as logged out. Session storage and persisted tokens, including
     * the remember-me token, are then wiped, and LOGGED_OUT is emitted last, after all state is
     * already cleared.
     */
    fun setLogoutResult() {
        launch {
            refreshRepositoriesUseCase.invoke(true)
        }
        setClientOverview(null)
        analytics.onEvent(AnalyticsEvent.Logout.INSTANCE)
        // Once the current FCM token is fetched, it is handed to Exponea.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            Exponea.handleNewToken(context, token!!)
        }
        get<LogoutListener>().onLogout()
        sessionStore.clear()
        persistentData.setSessionCookie(null)
        persistentData.setSessionToken(null)
        persistentData.setRememberMeToken(null)
        persistentData.setLoggedIn(false)
        DebugLogger.log("SetLogoutResult", "remember me token invalidated")
        clearAfterLogout()
        emitUserEvent(UserEvent(UserEventType.LOGGED_OUT, null, null))
    }

    fun notifyLoginEvent() {
        loginEvent.publish(true)
    }

    val firstname: String?
        get() = clientOverview?.firstname

    val lastname: String?
        get() = clientOverview?.lastname

    val fullName: String?
        get() = clientOverview?.let { "${it.firstname} ${it.lastname}" }

    val email: String?
        get() = clientOverview?.email

    val clientNumber: String?
        get() = clientOverview?.clientNumber

    val isRegistered: Boolean
        get() = clientOverview?.status == ClientStatus.REGISTERED

    /**
     * Both consent checks are false when nobody is logged in, because the status compares as null.
     */
    fun isConsentPending(): Boolean = clientOverview?.consentStatus == ConsentStatus.PENDING

    fun isConsentAgreed(): Boolean = clientOverview?.consentStatus == ConsentStatus.AGREED

    /** A logged-in client whose registration is complete. */
    fun isVerified(): Boolean = isLoggedIn() && isRegistered

    fun isPreregistered(): Boolean = businessPhase == "pre-registered"

    /**
     * Each of these two calls stores a flag under the given key.
     */
    fun onConsentResultShown() = persistentData.setSmartPopupBooleanByKey("consent_result_shown")

    fun onPreregistrationFormOpened() = persistentData.setSmartPopupBooleanByKey("preregistration_form_opened")

    val stateId: Int?
        get() = clientOverview?.stateID

    fun isStateId200(): Boolean = clientOverview?.stateID == 200

    /** State 200 is the excluded client (see snackbarMessage). */
    fun hasExclusion(): Boolean = isStateId200()

    fun isStateId99(): Boolean = clientOverview?.stateID == 99
    fun isStateId95(): Boolean = clientOverview?.stateID == 95

    fun isStateId130(): Boolean = clientOverview?.stateID == 130

    fun isStateId20(): Boolean = clientOverview?.stateID == 20

    /**
     * Which states count as restricted depends on the site. Here state 99 covers CZ, SK and PL,
     * but not RO, whereas infoMessage still returns a message for 99 on RO. States 30 and 200 are
     * restricted on every site.
     */
    fun hasRestrictedAccount(): Boolean {
        return when (stateId) {
            30 -> true
            99 -> LocalConfig.isSite("CZ", "SK", "PL")
            95 -> LocalConfig.isSite("PL")
            110 -> LocalConfig.isSite("CZ")
            200 -> true
            else -> false
        }
    }

    val bankAccount: String?
        get() = clientOverview?.bankAccount

    val currencyCode: CurrencyCode?
        get() = clientOverview?.currency

    /**
     * Returns the first supported currency whose name differs from the client's currency. When
     * logged out, the comparison is against null, so the first entry is returned.
     * CurrencyCode.valueOf throws IllegalArgumentException for a name that is not one of its
     * constants.
     */
    fun getAlternativeCurrency(): CurrencyCode? {
        val supportedCurrencies = configManager.configuration?.supportedCurrencies ?: return null
        val currency = supportedCurrencies.firstOrNull { it != clientOverview?.currency?.name }
        return currency?.let { CurrencyCode.valueOf(it) }
    }

    /**
     * Points and the three button amounts fall back to 0 when nobody is logged in.
     */
    val points: Int
        get() = clientOverview?.points ?: 0

    val button1: Double
        get() = clientOverview?.button1 ?: 0.0

    val button2: Double
        get() = clientOverview?.button2 ?: 0.0

    val button3: Double
        get() = clientOverview?.button3 ?: 0.0

    val balance: Double?
        get() = clientOverview?.balance

    fun setLastAutoLoginBiometric(lastAutoLoginBiometric: Boolean) {
        this.lastAutoLoginBiometric = lastAutoLoginBiometric
    }

    fun isRememberMeEnabled(): Boolean = persistentData.isRememberMe()

    val expirationDate: DateTime?
        get() = clientOverview?.expirationDate

    fun getAgreementNumber(): String? {
        return clientOverview?.agreementNumber
    }

    fun notifyLoginProgress() {
        emitUserEvent(UserEvent(UserEventType.LOGIN_PROGRESS, null, null))
    }

    /**
     * A non-null overview means the session is still alive. A null overview means the server no
     * longer recognizes the session, so everything is torn down as for a logout.
     */
    fun setRefreshResult(clientOverview: ClientOverview?, isTokenExpired: Boolean) {
        val oldClientOverview = this.clientOverview
        setClientOverview(clientOverview)
        if (clientOverview != null) {
            val newState = clientOverview.stateID
            // Restarts periodic refreshing if it had been stopped, for example by
            // stopSessionRefresh.
            if (!refreshScheduler.isAlive) {
                refreshScheduler.schedule(false, false)
            }
            keepAliveManager.setActive(true)
            FirebaseCrashlytics.getInstance().setCustomKey("isLogged", true)
            getNickname()?.let { FirebaseCrashlytics.getInstance().setCustomKey("nickname", it) }
            // True or false only when both the old and the new state ids are known. For example,
            // old 30 and new 99 gives true, old 30 and new 30 gives false, and a first load with
            // no old overview gives null.
            val refreshBetsList = if (oldClientOverview?.stateID != null && newState != null) {
                oldClientOverview?.stateID != newState
            } else {
                null
            }
            emitUserEvent(UserEvent(UserEventType.REFRESHED, refreshBetsList, null))
            // A successful refresh ends any pending forced logout.
            clearLogoutPending()
        } else {
            // should be logged out
            analytics.onEvent(AnalyticsEvent.Logout.INSTANCE)
            clearAfterLogout()
            // Ticket state is cleared and NOT_REFRESHED emitted only if a client was held before.
            // Later null refreshes still log analytics and call clearAfterLogout but emit nothing.
            // The extra carries a translation key chosen by isTokenExpired.
            if (oldClientOverview != null) {
                forEachTicketKind { kind ->
                    TicketTaskState.Storage.getInstance().clearState(oldClientOverview.clientID, kind)
                }
                emitUserEvent(
                    UserEvent(
                        UserEventType.NOT_REFRESHED,
                        null,
                        if (isTokenExpired) "client.autologout.inactivity" else "client.autologout"
                    )
                )
            }
        }
    }

    fun refreshOverviewNow() {
        // Posts a refresh right away and marks it forced, so the RefreshTask uses the throttled
        // forced load.
        refreshScheduler.schedule(true, true)
    }

    fun scheduleRefresh(immediate: Boolean) {
        // The no-argument Handler binds to the calling thread's looper, so the call needs a thread
        // with a Looper. Five seconds later, keep-alive is turned back on only if a client is
        // still logged in at that point.
        Handler().postDelayed({
            if (isLoggedIn()) {
                keepAliveManager.setActive(true)
            }
        }, 5000L)
        // With immediate false, the refresh runs once the five-minute interval since the last
        // refresh has passed.
        refreshScheduler.schedule(immediate, false)
    }

    fun stopSessionRefresh() {
        keepAliveManager.setActive(false)
        refreshScheduler.stop()
    }

    fun setLoggedResult(loginResponse: ClientLoginResponse?, overview: ClientOverview?) {
        // A null overview is ignored here: no state change and no event. Compare
        // handleLoginResult.
        if (overview != null) {
            loggedResult(loginResponse, overview)
        }
    }

    /**
     * There are three outcomes. A logged response with an overview completes the login. A response
     * that is present but not logged also drops the stored remember-me token. A null response,
     * which the auto-login reset paths send, clears state but leaves the token alone.
     */
    fun handleLoginResult(loginResponse: ClientLoginResponse?, overview: ClientOverview?) {
        if (loginResponse != null && loginResponse.logged && overview != null) {
            loggedResult(loginResponse, overview)
        } else {
            if (loginResponse != null && !loginResponse.logged) {
                persistentData.setRememberMeToken(null)
                DebugLogger.log("SetLoginResult", "loginResponse: false, remember me token invalidated")
            }
            setClientOverview(null)
            clearAfterLogout()
            // The response travels inside the event, so observers can read fields such as
            // timeToLogin or twoFactorRequired from it.
            emitUserEvent(UserEvent(UserEventType.NOT_LOGGED, loginResponse, null, null))
        }
    }

    /**
     * Does the same session bookkeeping as loggedResult, but without saving tokens or recording
     * the notification token.
     */
    fun setVerificationResult(overview: ClientOverview?) {
        setClientOverview(overview)
        if (overview != null) {
            lastLoginTimestamp = System.currentTimeMillis() / 1000
            emitUserEvent(UserEvent(UserEventType.LOGGED, null, null))
            persistentData.setLastLoginTime(lastLoginTimestamp)
            sessionStore.setSessionStart(lastLoginTimestamp)
            // The scheduler works in milliseconds and the timestamp is in seconds, hence the
            // factor of 1000. Taking the login as the last refresh delays the first periodic load
            // by a full interval.
            refreshScheduler.setLastRefreshTime(lastLoginTimestamp * 1000)
            refreshScheduler.schedule(false, false)
            keepAliveManager.setActive(true)

            launch {
                requestMarketingBannerList.refresh()
            }
        } else {
            // should be logged out
            analytics.onEvent(AnalyticsEvent.Logout.INSTANCE)
            clearAfterLogout()
            emitUserEvent(UserEvent(UserEventType.NOT_LOGGED, null, null))
        }
    }

    /**
     * Logs in with the stored credentials on a background thread.
     * If the needed credentials are missing, the stored login data is reset.
     */
    fun requestAutoLogin(biometrics: Boolean) {
        // The lock is taken here while the thread is created and started, and again on that
        // thread around decryption and the login call. On the reset paths handleLoginResult is
        // posted to the main thread.
        loginMutexService.withLockBlocking {
            object : Thread() {
                override fun run() {
                    loginMutexService.withLockBlocking {
                    // All four stored values are read under the lock, so they come from one
                    // consistent set of credentials.
                    val encryptedUsername = persistentData.getEncryptedUsername()
                    val usernameIv = persistentData.getUsernameIv()
                    val encryptedPassword = persistentData.getEncryptedPassword()
                    val passwordIv = persistentData.getPasswordIv()
                    var email: String? = null
                    // If decryption fails, email stays null, and that routes the attempt to the
                    // reset branch below.
                    if (encryptedUsername != null) {
                        try {
                            email = security.decrypt(encryptedUsername, usernameIv)
                        } catch (e: Exception) {
                            // a value that cannot be decrypted stays null
                        }
                    }
                    // The password is decrypted even on the remember-me token branch, where it is
                    // not used.
                    var password: String? = null
                    try {
                        password = if (encryptedPassword != null) security.decrypt(encryptedPassword, passwordIv) else null
                    } catch (e: Exception) {
                    }
                    var rememberMeToken: String? = null
                    try {
                        rememberMeToken = persistentData.getRememberMeToken()
                    } catch (e: Exception) {
                    }

                    // There are four branches. New API with biometrics needs email and password.
                    // New API without biometrics needs email and the remember-me token. The old
                    // API needs email and password in both cases, and sends rememberMe as false.
                    if (isUsingNewApi.isNewApi()) {
                        // Auto-login
                        if (biometrics) {
                            if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
                                // reset stored login data when credentials are missing
                                persistentData.setLoginRemembered(false)
                                persistentData.setCredentials(null, null, null, null)
                                persistentData.setAutoLoginEnabled(false)
                                persistentData.setBiometricsEnabled(false)
                                // handleLoginResult runs on the main dispatcher. Because the
                                // response is null, it emits NOT_LOGGED without touching the
                                // remember-me token.
                                launch { handleLoginResult(null, null) }
                            } else {
                                setLastAutoLoginBiometric(biometrics)
                                // Only this branch sends the password together with rememberMe
                                // true, and marks the login type BIOMETRICS.
                                clientService.login(email, password, null, true, ClientService.LoginType.BIOMETRICS)
                            }
                        } else {
                            // reset stored login data when credentials are missing
                            if (email.isNullOrEmpty() || rememberMeToken.isNullOrEmpty()) {
                                persistentData.setLoginRemembered(false)
                                persistentData.setCredentials(null, null, null, null)
                                persistentData.setAutoLoginEnabled(false)
                                persistentData.setBiometricsEnabled(false)

                                launch { handleLoginResult(null, null) }
                            } else {
                                setLastAutoLoginBiometric(biometrics)
                                // Logs in with the remember-me token instead of a password.
                                clientService.login(email, null, rememberMeToken, true, ClientService.LoginType.AUTO_LOGIN)
                            }
                        }
                    } else {
                        // Auto-login
                        if (biometrics) {
                            if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
                                // reset stored login data when credentials are missing
                                persistentData.setLoginRemembered(false)
                                persistentData.setCredentials(null, null, null, null)
                                persistentData.setAutoLoginEnabled(false)
                                persistentData.setBiometricsEnabled(false)

                                launch { handleLoginResult(null, null) }
                            } else {
                                setLastAutoLoginBiometric(biometrics)
                                clientService.login(email, password, null, false, ClientService.LoginType.BIOMETRICS)
                            }
                        } else {
                            if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
                                // reset stored login data when credentials are missing
                                persistentData.setLoginRemembered(false)
                                persistentData.setCredentials(null, null, null, null)
                                persistentData.setAutoLoginEnabled(false)
                                persistentData.setBiometricsEnabled(false)
                                launch { handleLoginResult(null, null) }
                            } else {
                                setLastAutoLoginBiometric(biometrics)
                                clientService.login(email, password, null, false, ClientService.LoginType.AUTO_LOGIN)
                            }
                        }
                    }
                    }
                }
            }.start()
        }
    }

    /**
     * Encrypts on a worker thread, so the stored flags change asynchronously after the call
     * returns. security.encrypt yields a map holding "enc" and "iv".
     */
    fun restoreCredentials(
        remember: Boolean,
        alternative: Boolean,
        username: String,
        password: String
    ) {
        object : Thread() {
            override fun run() {
                var credentials: Map<String, String>?
                var pwd: Map<String, String>? = null
                try {
                    credentials = if (username.isNotEmpty()) security.encrypt(username) else null
                    // The password is encrypted only when remember or alternative is set. If
                    // either encryption throws, credentials becomes null and pwd stays null.
                    pwd = if ((remember || alternative) && password.isNotEmpty()) security.encrypt(password) else null
                } catch (e: Exception) {
                    credentials = null
                }

                var passwordEnc: String? = null
                var passwordIv: String? = null
                // The password is persisted only for biometrics, or on the old API. For example,
                // with the new API, remember true and alternative false, the password is encrypted
                // but not stored, because auto-login then relies on the remember-me token.
                if (pwd != null && (alternative || !isUsingNewApi.isNewApi())) {
                    passwordEnc = pwd["enc"]
                    passwordIv = pwd["iv"]
                }
                persistentData.setCredentials(
                    credentials?.get("enc"),
                    credentials?.get("iv"),
                    passwordEnc,
                    passwordIv
                )
                // On the new API, a successfully encrypted username is enough for auto-login. The
                // old API also needs the encrypted password.
                persistentData.setAutoLoginEnabled(
                    if (isUsingNewApi.isNewApi()) {
                        remember && credentials != null
                    } else {
                        remember && pwd != null && credentials != null
                    }
                )
                // Set from alternative alone, even when encryption failed.
                persistentData.setBiometricsEnabled(alternative)
            }
        }.start()
    }

    fun createLoginIntent(
        onlyLoad: Boolean?,
        action: String?,
        username: String? = null
    ): Intent {
        try {
            val intent: Intent
            // The biometric screen is used only when biometrics are available, have not been
            // requested already, and no username is being prefilled. isBiometricAvailable can
            // throw SecurityException, which the catch below handles.
            if (isBiometricAvailable() && !biometricsLoginRequested && username == null) {
                intent = Intent(context, BiometricLoginActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "biometrics-switch" to onlyLoad,
                        "login-message" to "biometrics.login.request"
                    )
                )
            } else {
                intent = Intent(context, LoginActivity::class.java)
                if (onlyLoad != null) {
                    intent.putExtra("biometrics-switch", onlyLoad)
                }
                intent.putExtras(
                    bundleOf(
                        "biometrics-switch" to onlyLoad,
                        "username" to username
                    )
                )
                // Only whether an action was given matters; its value is not put into the intent.
                if (action != null) {
                    intent.putExtra("login-message", "biometrics.login.request")
                }
            }
            return intent
        } catch (e: SecurityException) {
            FortunaLogger.error(e)
            resetBiometricState()
            FtnToast.create(
                context,
                translations.translate("biometrics.exception")
            ).show(null)
            val intent = Intent(context, LoginActivity::class.java)
            if (onlyLoad != null) {
                intent.putExtra("biometrics-switch", onlyLoad)
            }
            if (action != null) {
                intent.putExtra("login-message", "biometrics.login.request")
            }
            return intent
        }
    }

    fun setBiometricsLoginRequested(biometricsLoginRequested: Boolean) {
        this.biometricsLoginRequested = biometricsLoginRequested
    }

    private fun loggedResult(loginResponse: ClientLoginResponse?, overview: ClientOverview) {
        // The token is written even when it is null, which clears any previously stored token.
        persistentData.setRememberMeToken(loginResponse?.rememberMeToken)
        if (analyticsEnabled && overview.nickname == null) {
            analytics.onEvent(AnalyticsEvent.IdentifyUser(overview.userId.toString(), overview.nickname.toString()))
        }
        // The overview is set before LOGGED is emitted, so collectors already see the logged-in
        // state and user data.
        setClientOverview(overview)
        lastLoginTimestamp = System.currentTimeMillis() / 1000
        FirebaseCrashlytics.getInstance().setCustomKey("isLogged", true)
        getNickname()?.let { FirebaseCrashlytics.getInstance().setCustomKey("nickname", it) }
        persistentData.setNotificationToken(loginResponse?.notificationToken)
        emitUserEvent(UserEvent(UserEventType.LOGGED, loginResponse, null, null))
        // The timestamp is persisted in seconds, and the scheduler receives the same instant in
        // milliseconds.
        persistentData.setLastLoginTime(lastLoginTimestamp)
        sessionStore.setSessionStart(lastLoginTimestamp)
        refreshScheduler.setLastRefreshTime(lastLoginTimestamp * 1000)
        refreshScheduler.schedule(false, false)
        keepAliveManager.setActive(true)

        launch {
            requestMarketingBannerList.refresh()
        }
    }

    override fun isLoggedIn(): Boolean {
        return clientOverview != null
    }

    /** Whether a user is logged in, published on every change of the client overview. */
    fun getLoggedState(): LiveData<Boolean> = loggedInLiveData

    /** The overview of the logged user, null when nobody is logged in. */
    fun getLoggedUser(): ClientOverview? = clientOverview

    /**
     * A non-null nickname triggers user identification and may store the nickname as the encrypted
     * username. After that, the state flow and the LiveData are rebuilt from the new value; null
     * gives NotLoggedIn and false.
     */
    private fun setClientOverview(clientOverview: ClientOverview?) {
        this.clientOverview = clientOverview
        clientOverview?.nickname?.let { nickname ->
            if (analyticsEnabled) {
                analytics.onEvent(AnalyticsEvent.IdentifyUser(clientOverview.userId.toString(), nickname))
            }
            saveEncryptedCredentials(nickname)
        }
        userState.value = buildBalanceState(
            balance = clientOverview?.balance,
            currencyName = clientOverview?.currency?.name ?: ""
        )
        loggedInLiveData.publish(isLoggedIn())
    }

    /**
     * Needs both the persisted opt-in and a device that reports BIOMETRIC_SUCCESS for weak
     * biometrics.
     */
    private fun isBiometricAvailable(): Boolean {
        val manager = BiometricManager.from(context)
        return persistentData.isBiometricsEnabled() &&
            manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun isBiometricLoginAvailable(): Flow<Boolean> {
        // Computed once per call: flowOf emits this single value and completes, so later changes
        // are not reflected.
        val available = isUsingNewApi.isNewApi().let { flag ->
            if (flag) {
                isBiometricAvailable() &&
                    !persistentData.getEncryptedUsername().isNullOrEmpty() &&
                    !persistentData.getRememberMeToken().isNullOrEmpty()
            } else {
                isBiometricAvailable() &&
                    !persistentData.getEncryptedUsername().isNullOrEmpty() &&
                    !persistentData.getEncryptedPassword().isNullOrEmpty()
            }
        }
        return flowOf(available)
    }

    /**
     * True when auto-login data exists but biometrics cannot be used.
     */
    fun isPasswordLoginRequired(): Boolean {
        return hasStoredCredentials() && !isBiometricAvailable()
    }

    /**
     * Stored biometric data is kept only while biometrics remain enabled.
     */
    fun clearStoredData() {
        persistentData.setAutoLoginEnabled(false)
        persistentData.setLoginRemembered(false)
        persistentData.clearLoginData()
        if (!persistentData.isBiometricsEnabled()) {
            persistentData.clearBiometricData()
        }
    }

    fun getStoredUsername(): String? {
        val encryptedUsername = persistentData.getEncryptedUsername()
        val usernameIv = persistentData.getUsernameIv()
        // Exceptions from decrypt are not caught here; they reach the caller.
        return if (!encryptedUsername.isNullOrEmpty()) security.decrypt(encryptedUsername, usernameIv) else null
    }

    /**
     * For example, on the new API a stored username and remember-me token still give false when
     * isAutoLoginAllowed is false.
     */
    fun hasStoredCredentials(): Boolean {
        val newApi = isUsingNewApi

        // the new API checks the remember-me token, the old one the stored password
        return newApi.isNewApi().let { flag ->
            if (flag) {
                val encryptedEmail = persistentData.getEncryptedUsername()
                if (encryptedEmail.isNullOrEmpty()) return false
                val rememberMe = persistentData.getRememberMeToken()
                if (rememberMe.isNullOrEmpty()) return false
                persistentData.isAutoLoginAllowed()
            } else {
                val encryptedEmail = persistentData.getEncryptedUsername()
                if (encryptedEmail.isNullOrEmpty()) return false
                val encryptedPassword = persistentData.getEncryptedPassword()
                if (encryptedPassword.isNullOrEmpty()) return false
                persistentData.isAutoLoginAllowed()
            }
        }
    }

    /**
     * Returns early when both the username ciphertext and its IV are stored. Otherwise it encrypts
     * the nickname into the username slot and keeps the stored password. If encryption fails, or
     * the nickname is empty, the username fields are written as null.
     */
    private fun saveEncryptedCredentials(nickname: String) {
        val email = persistentData.getEncryptedUsername()
        val oldPw = persistentData.getUsernameIv()
        if (!email.isNullOrEmpty() && !oldPw.isNullOrEmpty()) {
            return
        }

        val credentialsMap: Map<String, String>? = try {
            if (nickname.isNotEmpty()) security.encrypt(nickname) else null
        } catch (e: Exception) {
            null
        }

        persistentData.setCredentials(
            credentialsMap?.get("enc"),
            credentialsMap?.get("iv"),
            persistentData.getEncryptedPassword(),
            persistentData.getPasswordIv()
        )
    }

    /**
     * Does not clear the overview itself; each caller does that separately through
     * setClientOverview or leaves it to the refresh result.
     */
    private fun clearAfterLogout() {
        refreshScheduler.stop()
        keepAliveManager.setActive(false)
        FirebaseCrashlytics.getInstance().setCustomKey("isLogged", false)
        FirebaseCrashlytics.getInstance().setCustomKey("nickname", "")
        persistentData.setNotificationToken(null)
        sessionStore.setSessionStart(null)
        launch {
            requestMarketingBannerList.refresh()
        }
    }

    /**
     * A payload for userEvents. The init block copies the login details from the response when
     * present, and every copied field is null otherwise.
     */
    class UserEvent(
        val type: UserEventType,
        val loginResponse: ClientLoginResponse?,
        val refreshBetsList: Boolean?,
        val extra: String?
    ) {
        val clientID: Int?
        val timeToLogin: IntArray?
        val tcVersion: String?
        val tcUrl: String?
        val passwordChangeRequired: Boolean?
        val playerMessage: String?
        val twoFactorRequired: TwoFactorRequired?

        init {
            if (loginResponse != null) {
                this.clientID = loginResponse.betsysId
                this.timeToLogin = loginResponse.getTimeToLogin()
                this.tcVersion = loginResponse.tcVersion
                this.tcUrl = loginResponse.tcUrl
                this.passwordChangeRequired = loginResponse.passwordChangeRequired
                this.playerMessage = loginResponse.playerMessage
                this.twoFactorRequired = loginResponse.twoFactorRequired
            } else {
                this.clientID = null
                this.timeToLogin = null
                this.tcVersion = null
                this.tcUrl = null
                this.passwordChangeRequired = null
                this.playerMessage = null
                this.twoFactorRequired = null
            }
        }

        /**
         * For events that have no login response, such as REFRESHED or LOGGED_OUT.
         */
        constructor(type: UserEventType, refreshBetsList: Boolean?, extra: String?) :
            this(type, null, refreshBetsList, extra)
    }

    fun getAccountPhase(): String = businessPhase

    fun getUserToken(): String? = persistentData.getUserToken()

    fun observeUserState(): Flow<UserState?> = userState.asStateFlow()

    /**
     * The flag is set first, so observers that handle LOGGED_OUT can already see isLogoutPending
     * as true.
     */
    fun forceLogout() {
        logoutPending = true
        setLogoutResult()
    }

    /**
     * Pings only while logged in, so interactions made while logged out are ignored.
     */
    override fun keepAlive() {
        if (isLoggedIn()) {
            keepAliveManager.ping()
        }
    }

    fun refreshOverview() {
        // Calls loadOverview directly, bypassing both the scheduler and the throttle.
        clientService.loadOverview(true, false)
    }

    /**
     * type is non-null, so mapNotNull passes every event's type through.
     */
    fun observeUserEvent(): Flow<UserEventType> = userEventsFlow.mapNotNull { it.type }

    /** The user events themselves, as the activities observe them. */
    fun observeUserEvents(): Flow<UserEvent> = userEventsFlow

    val events: Flow<UserEvent>
        get() = userEventsFlow

    /** Asks the open activity to show the tickets of a kind. */
    fun openTickets(kind: TicketKind) {
        ticketKindRequests.tryEmit(kind)
    }

    fun observeTicketKind(): Flow<TicketKind> = ticketKindRequests

    /** Every user interaction counts as activity for the session keep-alive. */
    fun onUserInteraction() = keepAlive()

    /** Leaving a screen while logged in keeps the periodic overview refresh scheduled. */
    fun onActivityPaused() = scheduleRefresh(false)

    fun getNickname(): String? = clientOverview?.nickname

    /**
     * Manages the throttled refresh cycle for client overview data.
     */
    class RefreshScheduler(
        private val clientService: ClientService,
        private val throttledForcedOverview: ThrottledAction
    ) {
        /**
         * Becomes true on schedule and false on stop; RefreshTask reposts itself only while it is
         * true.
         */
        var isAlive = false
            private set
        private val refreshTask = RefreshTask(throttledForcedOverview)

        private val handler = Handler(Looper.getMainLooper())
        /**
         * Milliseconds. Starting at construction time means the first non-pending schedule waits a
         * full interval.
         */
        private var lastRefreshTime = System.currentTimeMillis()

        fun setLastRefreshTime(at: Long) {
            lastRefreshTime = at
        }

        /**
         * Removing queued callbacks first keeps at most one run queued. For example, if the last
         * refresh was 2 min ago and pending is false, the task runs in 3 min; if it was 6 min ago,
         * it runs right away.
         */
        fun schedule(pending: Boolean, forced: Boolean) {
            isAlive = true
            val now = System.currentTimeMillis()
            val delta = now - lastRefreshTime
            val pendingHere = pending || delta > REFRESH_INTERVAL_MS

            handler.removeCallbacks(refreshTask)
            // The forced mark stays on the task until a run consumes it, even if another schedule
            // replaces the queued run.
            if (forced) {
                refreshTask.markForced()
            }

            if (pendingHere) {
                handler.post(refreshTask)
            } else {
                handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS - delta)
            }
        }

        fun stop() {
            isAlive = false
            handler.removeCallbacks(refreshTask)
        }

        /**
         * Runs on the main looper; after each run it queues the next one.
         */
        inner class RefreshTask(throttledForcedOverview: ThrottledAction) : Runnable, KoinComponent {
            private var pendingForced = false

            fun markForced() {
                pendingForced = true
            }

            override fun run() {
                // Drops any other queued run, so only the repost at the end remains.
                handler.removeCallbacks(refreshTask)
                try {
                    if (pendingForced) {
                        // Forced refreshes go through the ThrottledAction built with 2000 ms
                        // around loadOverview(true, false).
                        this@RefreshScheduler.throttledForcedOverview.trigger()
                        pendingForced = false
                    } else {
                        clientService.loadOverview(false, false)
                    }
                    // Updated only when the load call returns. A NoBeanDefFoundException is
                    // swallowed and leaves the time unchanged.
                    lastRefreshTime = System.currentTimeMillis()
                } catch (e: NoBeanDefFoundException) {
                }

                // Reschedule if still alive
                if (isAlive) {
                    // The next run is always a full interval away, whatever the outcome of this
                    // one.
                    handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS)
                }
            }
        }

        companion object {
            /**
             * Five minutes, 300000 ms.
             */
            val REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5L)
        }
    }

    /**
     * RefreshTask triggers this for forced refreshes. Plain periodic refreshes call loadOverview
     * directly.
     */
    private val throttledForcedOverview = ThrottledAction({ clientService.loadOverview(true, false) }, 2000L)
    private val refreshScheduler = RefreshScheduler(clientService, throttledForcedOverview)
    /**
     * Activated on login, verification and successful refresh, deactivated by clearAfterLogout and
     * stopSessionRefresh, and pinged by keepAlive.
     */
    private val keepAliveManager: KeepAliveTimer = KeepAliveTimer()

    fun getClientId(): Int? = clientOverview?.clientID

    companion object

    fun getSessionAge(): Long = sessionAgeSeconds

    // UserStateRepository: the session as the core features read it.

    /** The notification token of the session; the in-app notification socket is opened with it. */
    override fun getSessionId(): String? = persistentData.getNotificationToken()

    override fun getToken(): String? = getUserToken()

    /** The user's events (logged in, refreshed, logged out ...); the in-app notification socket follows them. */
    override fun getUserStateFlow(): Flow<UserEventType> = observeUserEvent()

    override fun getLoginFlow(): Flow<UserState?> = observeUserState()

    override fun getUserId(): Int? = getClientId()

    /** Loads the client's overview again (the history screens' refreshUser: the balance after a cash-out). */
    override fun reset() = refreshOverview()

    /** Forgets the loaded client overview, so the state reads as logged out. */
    override fun clearState() = setClientOverview(null)

    /** When the user last logged in, in seconds. */
    override fun getTimestamp(): Long = lastLoginTimestamp

    /**
     * setRefreshResult uses this to clear the previous client's ticket task state once per kind.
     */
    private fun forEachTicketKind(block: (TicketKind) -> Unit) {
        // The combined jalvedor replaces MAIN and LIVE with COMBINED. EGAMES is cleared in both
        // cases.
        val kinds = if (jalvedorInfoProvider.isCombinedJalvedorEnabled()) {
            listOf(TicketKind.COMBINED, TicketKind.EGAMES)
        } else {
            listOf(TicketKind.MAIN, TicketKind.LIVE, TicketKind.EGAMES)
        }

        kinds.forEach(block)
    }

    /**
     * Also turns off auto-login. createLoginIntent calls this after a SecurityException.
     */
    fun resetBiometricState() {
        persistentData.setBiometricsEnabled(false)
        persistentData.clearBiometricData()
        persistentData.setAutoLoginEnabled(false)
    }
}
