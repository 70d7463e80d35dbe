/*
 * Ties app-wide lifecycle events to session checks. Creation blocks until translations are
 * initialized. Each start reports the foreground and launches a job on the IO dispatcher that
 * re-validates the login session on every configuration emission. Stopping reports the background
 * and cancels that job, so configJob is owned only by onStart and onStop. The persisted
 * two-factor-in-progress flag decides whether an emission validates at all.
 */
package cz.pelvalin.fortuna.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService

import fortuna.core.network.exceptions.ApiException
import fortuna.feature.twofactorauth.data.TwoFactorApi
import fortuna.feature.twofactorauth.data.ValidateLoginSession

import melnotro.app.AppDispatchers
import melnotro.app.AppLifecycleObserverUseCase
import fortuna.support.DeviceInfo
import melnotro.logging.AppLogger
import melnotro.twofactor.TwoFactorState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlin.coroutines.CoroutineContext

class FortunaLifecycleOwner(
    private val translations: TranslationsRepository,
    private val appDispatchers: AppDispatchers,
    private val appLifecycleObserverUseCase: AppLifecycleObserverUseCase,
    private val persistentData: PersistentData
) : DefaultLifecycleObserver, KoinComponent, CoroutineScope {

    companion object

    private val clientService: ClientService by inject()

    private var configJob: Job? = null

    /**
     * Scope defaults to the main dispatcher; the config job switches to IO explicitly.
     */
    override val coroutineContext: CoroutineContext
        get() = appDispatchers.main

    private suspend fun validate() {
        try {
            // The Koin lookup runs on each call inside the try, but a lookup failure is not an
            // ApiException, so it propagates to the caller.
            val tfaApi = getKoin().get<TwoFactorApi>()
            val validated = tfaApi.validate(ValidateLoginSession(emptyList()))

            // Without a pending two-factor validation the overview is reloaded in the catch block
            if (validated.sessionValidationData?.any { it.containsKey("validationByTwoFactor") } != true || TwoFactorState.isActive()) {
                throw ApiException(401, null)
            }

            // Reached only when some map has the key and no two-factor flow is active. For
            // example, [{validationByTwoFactor}] with an inactive state logs out.
            clientService.logout()
        } catch (ex: ApiException) {
            // An ApiException thrown by tfaApi.validate itself, not just the forced 401, also
            // reloads the overview.
            clientService.loadOverview(true, false)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log("APPLICATION", "STARTED - Version = ${DeviceInfo.INSTANCE.appVersion}")
        // runBlocking holds the calling thread until translations finish, so onCreate returns only
        // afterwards.
        runBlocking {
            translations.init()
        }
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        AppLogger.log("APPLICATION", "TO FOREGROUND")
        appLifecycleObserverUseCase.onForeground()
        // Cancelling first keeps a repeated onStart from leaving two collectors running.
        configJob?.cancel()
        configJob = launch(appDispatchers.IO) {
            try {
                // collectLatest cancels a running validate() whenever the config emits again.
                // Validation failures are logged per emission; other collection exceptions are swallowed.
                ConfigurationManager.config.collectLatest {
                    // A stale persisted flag is cleared when no two-factor flow is active, so it
                    // cannot block validation forever.
                    if(!TwoFactorState.isActive())
                        persistentData.setTfaInProgress(false)
                    if (!persistentData.isTfaInProgress()) {
                        try {
                            validate()
                        } catch (e: CancellationException) {
                            // Rethrown so cancellation by collectLatest or onStop isn't logged as
                            // a validation failure.
                            throw e
                        } catch (e: Exception) {
                            AppLogger.log("APPLICATION", "Session validation failed: ${e.message}")
                        }
                    }
                }
            } catch (e: Exception) { /* ignored */ }
        }
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        appLifecycleObserverUseCase.onBackground()
        // Cancelling ends collection, and any validation still running stops at its next
        // suspension point.
        configJob?.cancel()
        configJob = null
        AppLogger.log("APPLICATION", "TO BACKGROUND")
        super.onStop(owner)
    }
}
