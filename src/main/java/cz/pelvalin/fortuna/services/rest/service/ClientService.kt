/*
 * Wraps the client-account REST calls: login, relogin, logout, overview loading, keep-alive,
 * account changes, consents and multipart document uploads. Login, relogin and logout all run
 * under loginMutexService's lock, so they never overlap. Login and logout launch coroutines on
 * appDispatchers.IO in this scope, while relogin blocks the calling thread. Login and logout
 * report to userRepository rather than returning a value, and relogin both reports and returns the
 * overview. persistentData holds the remember-me token, chat device id and encrypted credentials
 * that these calls read and update, and commonIdlingResource is marked busy when login or logout
 * starts.
 */
package cz.pelvalin.fortuna.services.rest.service

import android.webkit.MimeTypeMap

import cz.pelvalin.fortuna.model.ContactForm
import cz.pelvalin.fortuna.model.account.DocumentScanType
import cz.pelvalin.fortuna.model.client.ClientChangePasswordRequest
import cz.pelvalin.fortuna.model.client.ClientChangePasswordResponse
import cz.pelvalin.fortuna.model.client.ClientLoginRequest
import cz.pelvalin.fortuna.model.client.GetUrlResponse
import cz.pelvalin.fortuna.model.navipro.client.ClientIbanResponse
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.notification.NotificationConfig
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.PopupRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.callback.ClientKeepAliveOverviewCallback
import cz.pelvalin.fortuna.services.rest.callback.ClientOverviewCallback
import cz.pelvalin.fortuna.services.rest.callback.OverviewResponseCallback
import cz.pelvalin.fortuna.utils.analytics.Analytics

import fortuna.core.log.FortunaLogger

import app.auth.EndpointChecker
import melnotro.dispatchers.AppDispatchers
import melnotro.idling.CommonIdlingResource
import melnotro.logging.Logger
import app.network.NetworkLogger
import melnotro.request.ApiCallback
import melnotro.request.ApiRequest
import melnotro.request.UploadCallback
import melnotro.crypto.CryptoHelper

import java.io.File
import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Call
import retrofit2.Response

/**
 * When isUsingNewApi.isApiGateway() is true, login-related and keep-alive requests go to loginApi
 * and keepAliveApi, otherwise to clientApi.
 */
class ClientService(
    private val clientApi: ClientApi,
    private val loginApi: LoginApi,
    private val keepAliveApi: KeepAliveApi,
    private val appDispatchers: AppDispatchers,
    private val isUsingNewApi: EndpointChecker,
    private val loginMutexService: LoginMutexService,
) : KoinComponent, CoroutineScope {

    /**
     * These four are resolved lazily from Koin on first use, so the Koin graph must provide them
     * before the first call that touches them.
     */
    private val security by inject<CryptoHelper>()
    private val persistentData by inject<PersistentData>()
    private val commonIdlingResource by inject<CommonIdlingResource>()
    private val userRepository by inject<UserRepository>()

    /**
     * Runs on a fresh CoroutineScope(Dispatchers.IO) with no parent job, not in this service's
     * scope, so cancelling the caller's coroutine does not stop this request. Every exception,
     * whether network, parsing or other, is reported only as onOverviewFailed with no details.
     */
    private fun loadOverview(force: Boolean, callback: OverviewResponseCallback) {
        Logger.log("ClientOverviewRequest-${callback.callbackId}", "overview request $force - ${NetworkLogger.instance.cookieDescription()}")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The force flag goes to the API as the string "true" or "false", and the second
                // argument is always null here.
                val overview: ClientOverview = this@ClientService.clientApi.overview(if (force) {
                                    "true"
                                        } else {
                                    "false"
                                        }, null)
                callback.onOverviewLoaded(overview)
            } catch (e: Exception) {
                callback.onOverviewFailed()
            }
        }
    }

    /**
     * Each call gets a new request id from NetworkLogger, which is also used in the log tag;
     * sameOverview is handed to ClientOverviewCallback unchanged.
     */
    fun loadOverview(force: Boolean, sameOverview: Boolean) {
        this.loadOverview(force, ClientOverviewCallback(NetworkLogger.instance.nextRequestId(), sameOverview))
    }

    /**
     * The attempt passed in is zero-based, while the other login log tags use attempt + 1, so the
     * first thrown attempt is logged as "ClientLoginResponse-0".
     */
    private fun logFailedException(attempt: Int, e: Exception) {
        Logger.logException("ClientLoginResponse-$attempt", "FAILED: login request", e)
    }

    /**
     * Marks the idling resource busy before launching, then holds the login mutex so a logout
     * cannot interleave with login or relogin. The response status is not checked: any call that
     * returns counts as success, and only IOException or RuntimeException lead to the failure
     * path. onLoggedOut is invoked only on success, on the IO dispatcher and before the success
     * handling.
     */
    fun logout(onLoggedOut: (() -> Unit)? = null) {
        commonIdlingResource.busyCounter().increment()
        this.launch(appDispatchers.IO) {
            loginMutexService.withLock {
                val requestId = NetworkLogger.instance.nextRequestId()
                Logger.log("ClientLogoutRequest-$requestId", "logout request${NetworkLogger.instance.cookieDescription()}")
                try {
                    // When the wrapper has no config, the companion's single
                    // EMPTY_NOTIFICATION_CONFIG instance is used, so the changes made below are
                    // applied to that shared object.
                    val config: NotificationConfig = getKoin().get<NotificationWrapper>().config ?: EMPTY_NOTIFICATION_CONFIG
                    config.adjustLogOutOnlyForThisDevice()
                    if (isUsingNewApi.isApiGateway()) {
                        // Only the gateway logout carries the stored remember-me token; a null
                        // token leaves whatever the config already held.
                        val rememberMeToken = persistentData.getRememberMeToken()
                        if (rememberMeToken != null) {
                            config.rememberMeToken = rememberMeToken
                        }
                        // execute() runs synchronously on the IO thread that holds the mutex, so
                        // the lock is held until the response or an exception arrives.
                        this@ClientService.loginApi.logout(config).execute()
                    } else {
                        this@ClientService.clientApi.logout(config).execute()
                    }
                    onLoggedOut?.invoke()
                    onLogoutSuccess()
                } catch (e: IOException) {
                    onLogoutFailure()
                } catch (e: RuntimeException) {
                    onLogoutFailure()
                } finally {
                    // Runs after success and after both caught failures, and also before any other
                    // throwable propagates, so local login data is cleared whatever the outcome.
                    persistentData.clearLoginData()
                }
            }
        }
    }

    /**
     * Both outcomes publish setLogoutResult and set the idling resource idle; only success also
     * resets the analytics user state.
     */
    private fun onLogoutFailure() {
        userRepository.setLogoutResult()
        commonIdlingResource.setIdle()
    }

    private fun onLogoutSuccess() {
        Analytics.logEvent("user_logged_out")
        Analytics.setLoggedUserProperty(false)
        Analytics.setAnalyticsUserId(null)
        userRepository.setLogoutResult()
        commonIdlingResource.setIdle()
    }

    /**
     * Forwards the login outcome and the two login-type flags to Analytics and sets the
     * logged-user property.
     */
    private fun sendLoginStatusToFir(isAutoLogin: Boolean, isBiometrics: Boolean, isSuccess: Boolean, username: String) {
        Analytics.logUserLogin(isAutoLogin, isBiometrics, isSuccess, username)
        Analytics.setLoggedUserProperty(true)
    }

    /**
     * Returns null both when the response has no body and when the call throws; the exception is
     * logged, not rethrown.
     */
    suspend fun getDepositCount(): Int? {
        return try {
            clientApi.getPlayerStatistics().body()?.depositCount
        } catch (e: Exception) {
            FortunaLogger.log(e)
            null
        }
    }

    /**
     * Progress is announced before the coroutine starts. Only a declined acceptance, an
     * unsuccessful accept call or an IOException lead to logout; a successful accept finishes
     * login through loadOverview instead, and any other exception type propagates out of the
     * coroutine.
     */
    fun acceptTermsAndFinishLogin(accept: Boolean, version: String) {
        userRepository.notifyLoginProgress()
        this.launch(appDispatchers.IO) {
            try {
                Logger.log("Accept T&C", "accept: $accept, version: $version")
                if (accept) {
                    if (this@ClientService.clientApi.acceptTC(true, version, null).execute().isSuccessful) {
                        Logger.log("Accept T&C", "accepted")
                        // Finishing the login: the overview is loaded and kept as the verified one
                        loadOverview(true, true)
                        // Cancels this coroutine and suspends until the cancellation takes effect
                        cancel()
                        // awaitCancellation throws CancellationException, which is not an
                        // IOException, so the catch below does not take it and the logout lines
                        // below never run after a successful acceptance.
                        awaitCancellation()
                    }
                    // Reached when the accept call returns a non-2xx status.
                    Logger.log("Accept T&C", "did not accepted")
                }
                Logger.log("Accept T&C", "logout")
                logout()
            } catch (e: IOException) {
                logout()
                Logger.log("Accept T&C", "IO exception")
            }
        }
    }

    /**
     * Only builds the Retrofit call here; sending it and delivering the result are left to
     * ApiRequest.create and the callback, and the returned ApiRequest lets the caller keep hold of
     * it.
     */
    fun changePassword(callback: ApiCallback, newPassword: String): ApiRequest {
        val changePasswordCall: Call<ClientChangePasswordResponse> = clientApi.changePassword(ClientChangePasswordRequest(newPassword))
        return ApiRequest.create(changePasswordCall, callback)
    }

    fun changeUsername(
        oldUsername: String,
        newUsername: String,
        password: String,
        callback: ApiCallback,
    ): ApiRequest {
        // The fourth argument of changeUsername is always an empty string.
        return ApiRequest.create(
            clientApi.changeUsername(oldUsername, newUsername, password, ""),
            callback
        )
    }

    /**
     * Both chat helpers are getUrlResponse with a fixed name; exceptions from the API are not
     * caught and reach the caller.
     */
    suspend fun getChatTokenResponse(): GetUrlResponse? {
        return clientApi.getUrlResponse("sportsbook_chat_token")
    }

    suspend fun getChatUrlResponse(): GetUrlResponse? {
        return clientApi.getUrlResponse("sportsbook_chat")
    }

    /**
     * The context holds only the default dispatcher and no Job, so coroutines launched in this
     * scope have no common parent; login, logout and acceptTermsAndFinishLogin override the
     * dispatcher with IO.
     */
    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default

    /**
     * Unlike getOverviewNotSuspending, this neither updates analytics nor catches errors. In login
     * a throw here is caught by the retry loop, so the whole login request is sent again on the
     * next attempt.
     */
    suspend fun getOverview(): ClientOverview {
        return clientApi.overview("false", null)
    }

    /**
     * Blocks the calling thread. The analytics user id comes from the body's userId on success and
     * is cleared on any non-2xx response; exceptions from execute() are not caught here.
     */
    fun getOverviewNotSuspending(): ClientOverview? {
        val response: Response<ClientOverview> = clientApi.overviewNotSuspending("false", null).execute()
        return if (response.isSuccessful) {
            Analytics.setAnalyticsUserId(response.body()?.userId?.toString())
            response.body()
        } else {
            Analytics.setAnalyticsUserId(null)
            null
        }
    }

    suspend fun getUrlResponse(name: String): GetUrlResponse? {
        return clientApi.getUrlResponse(name)
    }

    /**
     * On the gateway timeOut is sent to keepAliveApi; otherwise clientApi.keepAlive is called and
     * timeOut is ignored. A successful response is ignored, while an error response or an
     * exception both trigger a non-forced overview load with a keep-alive overview callback.
     */
    fun keepAlive(timeOut: Long): ApiRequest {
        return ApiRequest.create(
            if (isUsingNewApi.isApiGateway()) {
                keepAliveApi.keepAlive(timeOut)
            } else {
                clientApi.keepAlive()
            },
            object : ApiCallback() {
                override fun onData(data: Any?) {}

                override fun onError(code: Int, body: ResponseBody?, message: String) {
                    loadOverview(false, ClientKeepAliveOverviewCallback(NetworkLogger.instance.nextRequestId()))
                }

                override fun onException(call: Call<*>?, t: Throwable) {
                    loadOverview(false, ClientKeepAliveOverviewCallback(NetworkLogger.instance.nextRequestId()))
                }
            }
        )
    }

    /**
     * login maps AUTO_LOGIN and BIOMETRICS to the two analytics flags; MANUAL_LOGIN sends both as
     * false.
     */
    enum class LoginType {

        AUTO_LOGIN, MANUAL_LOGIN, BIOMETRICS;
    }

    /**
     * setIdle is called before the busy counter is incremented, then progress is announced and the
     * work runs under the login mutex. Up to LOGIN_TRIES requests are made, but only thrown
     * exceptions lead to another try: any HTTP response, 2xx or not, ends the loop after handling.
     */
    fun login(
        username: String,
        password: String?,
        rememberMeToken: String?,
        rememberMe: Boolean,
        loginType: LoginType,
    ) {
        commonIdlingResource.setIdle()
        commonIdlingResource.busyCounter().increment()
        userRepository.notifyLoginProgress()
        this.launch(appDispatchers.IO) {
            loginMutexService.withLock {
                var succeed = false
                for (attempt in 0 until LOGIN_TRIES) {
                    try {
                        Logger.log("ClientLoginRequest-${attempt + 1}", "try ${attempt + 1} ${if (loginType == LoginType.AUTO_LOGIN) "(autologin)" else ""}: $username")
                        // substringAfterLast returns the whole string when the marker is absent,
                        // so "abc?param=xyz" gives "xyz" and "abc" stays "abc".
                        val nDParam = persistentData.getChatDeviceId().substringAfterLast("?param=")
                        val loginResponse = this@ClientService.loginApi.login(
                            ClientLoginRequest(
                                username,
                                password,
                                rememberMe,
                                rememberMeToken,
                                nDParam,
                            )
                        ).execute()
                        if (loginResponse.isSuccessful) {
                            val clientLoginResponse = loginResponse.body()
                            // The checks are ordered: a required password change wins over a
                            // non-null twoFactorRequired, which wins over logged. A null body
                            // falls through to the last branch and is reported like wrong
                            // credentials.
                            if (clientLoginResponse?.passwordChangeRequired == true) {
                                Logger.log("ClientLoginResponse-${attempt + 1}", "OK logged: needs to change password")
                                userRepository.handleLoginResult(clientLoginResponse, null)
                            } else if (clientLoginResponse?.twoFactorRequired != null) {
                                Logger.log("ClientLoginResponse-${attempt + 1}", "OK - not logged: twoFactorRequired")
                                userRepository.handleLoginResult(clientLoginResponse, null)
                            } else if (clientLoginResponse?.logged == true) {
                                Logger.log("ClientLoginResponse-${attempt + 1}", "OK logged: getting overview")
                                // If this throws, the catch below logs it and the loop retries the
                                // login request itself, not just the overview.
                                val overview = getOverview()
                                Analytics.setAnalyticsUserId(overview.userId?.toString())
                                // The login result and analytics are deferred to the block given
                                // to PopupRepository.loadBonuses, so they happen only when that
                                // block runs.
                                PopupRepository.loadBonuses {
                                    userRepository.handleLoginResult(clientLoginResponse, overview)
                                    sendLoginStatusToFir(loginType == LoginType.AUTO_LOGIN, loginType == LoginType.BIOMETRICS, true, username)
                                }
                            } else {
                                Logger.log("ClientLoginResponse-${attempt + 1}", "OK - not logged: wrong credentials")
                                userRepository.handleLoginResult(clientLoginResponse, null)
                                sendLoginStatusToFir(loginType == LoginType.AUTO_LOGIN, loginType == LoginType.BIOMETRICS, false, username)
                            }
                            // Every 2xx branch sets this, including wrong credentials, so the
                            // failure handling below is skipped for them.
                            succeed = true
                        } else {
                            Logger.logError("ClientLoginResponse-${attempt + 1}", "FAILED: login request ${loginResponse.code()}${loginResponse.errorBody()}")
                        }
                        // An unsuccessful response is not retried, only exceptions are
                        break
                    } catch (e: Exception) {
                        logFailedException(attempt, e)
                    }
                }
                // Reached when all three attempts threw or a non-2xx response arrived; this is the
                // only place in login that sets the idling resource idle.
                if (!succeed) {
                    userRepository.handleLoginResult(null, null)
                    sendLoginStatusToFir(loginType == LoginType.AUTO_LOGIN, loginType == LoginType.BIOMETRICS, false, username)
                    Logger.log("ClientLoginMethod", "login failed - stop trying")
                    commonIdlingResource.setIdle()
                }
            }
        }
    }

    /**
     * Blocks the caller while holding the login mutex. It returns the overview only when the
     * server answers logged == true and the overview call succeeds, otherwise null. A login
     * attempt is only sent when stored credentials exist.
     */
    fun relogin(): ClientOverview? {
        return loginMutexService.withLockBlocking {
            if (userRepository.hasStoredCredentials()) {
                // login is decrypted with password and primaryToken with encryptedPrimaryToken, as
                // the two decrypt calls below pair them.
                val login = persistentData.getEncryptedUsername()
                val password = persistentData.getUsernameIv()
                val primaryToken = persistentData.getEncryptedPassword()
                val encryptedPrimaryToken = persistentData.getPasswordIv()
                var decryptedLogin: String?
                var decryptedToken: String?
                // A failure in either decryption discards both values
                try {
                    decryptedLogin = login?.let { security.decrypt(it, password) }
                    decryptedToken = if (primaryToken != null) security.decrypt(primaryToken, encryptedPrimaryToken) else null
                } catch (e: Exception) {
                    decryptedLogin = null
                    decryptedToken = null
                }
                // && binds tighter than ||, so this reads (gateway && login) || (login && token):
                // on the gateway a missing token is sent as null, elsewhere both values are
                // needed. When neither holds, no verification result is published and null is
                // returned.
                if (isUsingNewApi.isApiGateway() && decryptedLogin != null || decryptedLogin != null && decryptedToken != null) {
                    // Unlike login, a non-2xx response here also leads to another attempt;
                    // IOException is retried too, while any other exception type leaves relogin.
                    for (attempt in 0 until LOGIN_TRIES) {
                        val callbackId = NetworkLogger.instance.nextRequestId()
                        try {
                            Logger.log("ClientReloginRequest-$callbackId", "try ${attempt + 1} (autologin): $decryptedLogin")
                            val rememberMeToken = persistentData.getRememberMeToken()
                            // rememberMe is true exactly when a remember-me token is stored.
                            val rememberMe = rememberMeToken != null
                            val nDParam = persistentData.getChatDeviceId().substringAfterLast("?param=")
                            val loginResponse = this@ClientService.loginApi.login(
                                ClientLoginRequest(
                                    decryptedLogin,
                                    decryptedToken,
                                    rememberMe,
                                    rememberMeToken,
                                    nDParam,
                                )
                            ).execute()
                            if (loginResponse.isSuccessful) {
                                val clientLoginResponse = loginResponse.body()
                                val clientOverview =
                                    if (clientLoginResponse?.logged == true) {
                                        sendLoginStatusToFir(true, false, true, decryptedLogin)
                                        persistentData.setNotificationToken(clientLoginResponse.notificationToken)
                                        // The remember-me token from the response is persisted
                                        // through setRememberMeToken and cleared when the server answers
                                        // logged == false.
                                        persistentData.setRememberMeToken(clientLoginResponse.rememberMeToken)
                                        Logger.log("ClientReloginResponse-$callbackId", "OK logged: getting overview")
                                        getOverviewNotSuspending()
                                    } else {
                                        // Only an explicit logged == false clears the stored
                                        // token; a null body keeps it.
                                        if (loginResponse.body()?.logged == false) {
                                            persistentData.setRememberMeToken(null)
                                            Logger.log("ClientReloginMethod", "remember me token invalidated")
                                        }
                                        sendLoginStatusToFir(true, false, false, decryptedLogin)
                                        Logger.log("ClientReloginResponse-$callbackId", "OK - not logged: wrong credentials")
                                        null
                                    }
                                // Returning from the lambda ends the retry loop and releases the
                                // lock with this result.
                                userRepository.setVerificationResult(clientOverview)
                                return@withLockBlocking clientOverview
                            } else {
                                Logger.logError("ClientReloginResponse-$callbackId", "FAILED: login request ${loginResponse.code()}${loginResponse.errorBody()!!}")
                            }
                        } catch (e: IOException) {
                            Logger.logException("ClientReloginResponse-$callbackId", "FAILED: login request", e)
                        }
                    }
                    // Reached after all three attempts either threw an IOException or got a
                    // non-2xx response.
                    userRepository.setVerificationResult(null)
                    sendLoginStatusToFir(true, false, false, decryptedLogin)
                    Logger.log("ClientReloginMethod", "login failed - stop trying")
                }
            } else {
                userRepository.setVerificationResult(null)
            }
            // Also returned when credentials exist but decryption left the needed values null;
            // that path publishes no verification result.
            null
        }
    }

    /**
     * Sends paymentMethodType as a text/plain part and the file as the documentScan part; a null
     * file sends no file part. For "scan.png" the split gives ["scan", "png"] and "png" is looked
     * up; "scan" has one part and gets image/jpeg, as does an extension MimeTypeMap does not know.
     * The request is enqueued asynchronously with the UploadCallback.
     */
    fun sendAlternativeVerifyScan(
        url: String,
        file: File?,
        paymentMethodType: String,
        callback: UploadCallback,
    ) {
        // MIME type from the file extension, JPEG when it cannot be determined
        clientApi.sendScan(
            url,
            paymentMethodType.toRequestBody("text/plain".toMediaTypeOrNull()),
            file?.let { MultipartBody.Part.createFormData("documentScan", file.name, file.asRequestBody((file.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull())) },
        ).enqueue(callback)
    }

    /**
     * Same as the alternative scan, but the text part is the IBAN and the file part is named
     * document.
     */
    fun sendBankVerifyScan(
        url: String,
        file: File?,
        iban: String,
        callback: UploadCallback,
    ) {
        // MIME type from the file extension, JPEG when it cannot be determined
        clientApi.sendBankVerifyScan(
            url,
            iban.toRequestBody("text/plain".toMediaTypeOrNull()),
            file?.let { MultipartBody.Part.createFormData("document", file.name, file.asRequestBody((file.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull())) },
        ).enqueue(callback)
    }

    /**
     * stateId must not be null: the !! throws before any request is built. The last API argument
     * is always null.
     */
    fun sendConsent(
        stateId: Int?,
        type: String?,
        consent: ConsentStatus,
        callback: ApiCallback,
    ): ApiRequest {
        val setConsentCall: Call<Any> = clientApi.setConsent(stateId!!, type, consent, null)
        return ApiRequest.create(setConsentCall, callback)
    }

    /**
     * The attachment is always typed application/zip whatever its extension, and is omitted when
     * form.file is null. Missing optional fields are sent as empty text parts, while topic,
     * message and phoneVersion are sent as given. The ApiRequest is created but not returned.
     */
    fun sendContactForm(
        form: ContactForm,
        callback: ApiCallback,
    ) {
        var filePart: MultipartBody.Part? = null
        val attachmentFile = form.file?.asRequestBody(ATTACHMENT_TYPE.toMediaTypeOrNull())
        if (attachmentFile != null) {
            filePart = MultipartBody.Part.createFormData("file", form.file!!.name, attachmentFile)
        }
        val plainType = "text/plain".toMediaTypeOrNull()
        ApiRequest.create(clientApi.sendContactForm(
            form.firstName?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            form.surname?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            form.username?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            form.email?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            form.topic.toRequestBody(plainType),
            form.ticketNumber?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            form.message.toRequestBody(plainType),
            form.androidVersion?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            form.appVersion?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            form.phoneVersion.toRequestBody(plainType),
            form.bankAccount?.toRequestBody(plainType) ?: "".toRequestBody(plainType),
            filePart,
        ), callback)
    }

    /**
     * The four optional files map in order to first front, first back, second front and second
     * back pages; each null file leaves its part null. Both document types are sent as their
     * toString() text.
     */
    fun sendDocumentVerifyScan(
        url: String,
        type1: DocumentScanType,
        type2: DocumentScanType,
        file: File?,
        file2: File?,
        file3: File?,
        file4: File?,
        callback: UploadCallback,
    ) {
        val plainType = "text/plain".toMediaTypeOrNull()
        var firstDocumentBackPage: MultipartBody.Part? = null
        var secondDocumentFrontPage: MultipartBody.Part? = null
        // MIME type from the file extension, JPEG when it cannot be determined
        val firstDocumentFrontPage: MultipartBody.Part? =
            file?.let { MultipartBody.Part.createFormData("firstDocumentFrontPage", file.name, file.asRequestBody((file.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull())) }
        if (file2 != null) {
            firstDocumentBackPage = MultipartBody.Part.createFormData("firstDocumentBackPage", file2.name, file2.asRequestBody((file2.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull()))
        }
        if (file3 != null) {
            secondDocumentFrontPage = MultipartBody.Part.createFormData("secondDocumentFrontPage", file3.name, file3.asRequestBody((file3.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull()))
        }
        clientApi.sendDocumentVerifyScan(
            url,
            type1.toString().toRequestBody(plainType),
            type2.toString().toRequestBody(plainType),
            firstDocumentFrontPage,
            firstDocumentBackPage,
            secondDocumentFrontPage,
            file4?.let { MultipartBody.Part.createFormData("secondDocumentBackPage", file4.name, file4.asRequestBody((file4.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull())) },
        ).enqueue(callback)
    }

    /**
     * Only the front and back page of the first document are sent; either may be null and then its
     * part is omitted.
     */
    fun uploadIdScans(
        url: String,
        idCardFront: File?,
        idCardBack: File?,
        callback: UploadCallback,
    ) {
        var backPage: MultipartBody.Part? = null
        // MIME type from the file extension, JPEG when it cannot be determined
        val frontPage =
            idCardFront
                ?.let { frontScanFile ->
                    MultipartBody.Part.createFormData(
                        name = "firstDocumentFrontPage",
                        filename = frontScanFile.name,
                        body = frontScanFile.asRequestBody((frontScanFile.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull())
                    )
                }
        if (idCardBack != null) {
            backPage =
                MultipartBody.Part.createFormData(
                    name = "firstDocumentBackPage",
                    filename = idCardBack.name,
                    body = idCardBack.asRequestBody((idCardBack.name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { parts -> if (parts.size >= 2) MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.size - 1]) else "image/jpeg" } ?: "image/jpeg").toMediaTypeOrNull())
                )
        }
        clientApi.uploadIdScans(url, frontPage, backPage).enqueue(callback)
    }

    /**
     * The second argument is always an empty string, and the ApiRequest is not returned, unlike
     * verifyPhone.
     */
    fun verifyIban(iban: String, callback: ApiCallback) {
        val verifyIbanCall: Call<ClientIbanResponse> = clientApi.verifyIban(iban, "")
        ApiRequest.create(verifyIbanCall, callback)
    }

    fun verifyPhone(
        code: String,
        callback: ApiCallback,
    ): ApiRequest {
        return ApiRequest.create(
                clientApi.verify(code, ""),
                callback
            )
    }

    companion object {
        /**
         * Used only as the media type of the contact form attachment.
         */
        private const val ATTACHMENT_TYPE = "application/zip"

        /**
         * Fallback used by logout when NotificationWrapper has no config.
         */
        private val EMPTY_NOTIFICATION_CONFIG = NotificationConfig(null, null, null, null, 0, null)
        /**
         * Bounds both the login and relogin loops, so at most three login requests are sent per
         * call.
         */
        private const val LOGIN_TRIES = 3
    }
}
