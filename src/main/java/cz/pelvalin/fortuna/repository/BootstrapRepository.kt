/*
 * Runs the app's startup sequence and publishes its outcome as a stream of results. start emits
 * Loading, then loads the configuration, optionally checks for an app update, resolves the
 * device's country and checks it against the configured locations, and refreshes translations.
 * Failures at any step are turned into a matching BootstrapResult rather than thrown. The final
 * result is emitted on the same shared flow that resultLiveData exposes. After a successful run,
 * expired match-start subscriptions are removed.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.webkit.CookieManager

import androidx.lifecycle.asLiveData

import cz.pelvalin.fortuna.bootstrap.ClientInitializer
import cz.pelvalin.fortuna.bootstrap.ConfigurationException
import cz.pelvalin.fortuna.bootstrap.SportsInitializer
import cz.pelvalin.fortuna.model.Consumable
import cz.pelvalin.fortuna.model.bootstrap.BootstrapResult
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.GeoClient
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService

import fortuna.core.config.data.Configuration
import fortuna.core.log.FortunaLogger
import fortuna.core.network.exceptions.NoInternetException

import melnotro.crypto.HashUtils
import app.data.dao.EventStartDao
import fortuna.core.persistence.database.room.entity.EventStartEntity
import kotlinx.coroutines.Dispatchers
import melnotro.prefs.AgeGatingPrefs

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.NoSuchAlgorithmException
import java.sql.SQLException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BootstrapRepository(
    private val context: Context,
    private val persistentData: PersistentData,
    private val eventStartDao: EventStartDao,
    private val translations: TranslationsRepository,
    private val configService: ConfigurationService,
    private val sportsInitializer: SportsInitializer,
) : KoinComponent {
    private val isCzech = "cz" in arrayOf<String>()

    /**
     * Replay of one with DROP_OLDEST means emit never suspends and any late observer receives only
     * the latest value. For example, after Loading then Ok, a new observer sees just Ok.
     */
    private val resultFlow =
        MutableSharedFlow<Consumable<BootstrapResult>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    val resultLiveData = resultFlow.asLiveData()

    private fun unsubscribeFromMatchStarts() {
        // Expired events are read before they are deleted so their ids are still available for
        // unsubscribing. Both calls take their own current time, so the cutoffs can differ
        // slightly.
        val events = eventStartDao.getBefore(System.currentTimeMillis()).filterIsInstance<EventStartEntity>()
        eventStartDao.deleteBefore(System.currentTimeMillis())

        if (events.isNotEmpty()) {
            // Each entity is destructured by its first component, which is passed as the topic id.
            events.forEach { (eventId) ->
                get<NotificationWrapper>().unSubScribeFromMatchStartTopic(eventId)
            }
        }
    }

    /**
     * These throwables end the runCatching block early. recoverCatching then maps each one to the
     * BootstrapResult it carries or stands for.
     */
    class AgeRestrictedException : Throwable()

    class UpdateAvailableException(
        val info: BootstrapResult.VersionCheckRequired,
    ) : Throwable()

    class GeoblockActiveException(
        val position: BootstrapResult.AccessRestricted,
    ) : Throwable()

    @Throws(GeoblockActiveException::class, NoSuchAlgorithmException::class)
    private fun checkAccess(position: String?, configuration: Configuration) {
        /**
         * Play Store builds use their own list when it is present and fall back to the general
         * list when it is null.
         */
        val authorizedLocations = if (LocalConfig.isPlayStoreBuild) {
            configuration.playStoreAuthorizedLocations ?: configuration.authorizedLocations
        } else {
            configuration.authorizedLocations
        }
        // Authorized locations are stored as salted hashes of the country code
        if (position != null && authorizedLocations?.contains(HashUtils.hash(position + "ftnCountry")) != true) {
            throw GeoblockActiveException(BootstrapResult.AccessRestricted(position, false))
        }
        if (position != null) {
            // An allowed country can still be blocked if it is listed as self-restricted and
            // differs from LocalConfig.site. For example, position "SK" with site "CZ" gives
            // AccessRestricted("SK", true).
            val manualRestriction = configuration.selfRestrictedLocations?.contains(position) == true && LocalConfig.site != position
            if (manualRestriction) {
                throw GeoblockActiveException(BootstrapResult.AccessRestricted(position, true))
            }
        }
    }

    suspend fun start(skipVersionCheck: Boolean) {
        FortunaLogger.log("Bootstrap started")
        resultFlow.emit(Consumable(BootstrapResult.Loading))
        withContext(Dispatchers.IO) {
            supervisorScope {
                runCatching {
                    CookieManager.getInstance()
                    // The cached configuration is reused when present, otherwise it is fetched.
                    // Either way it is stored through setConfiguration. A null first value fails
                    // the `!!` and falls through to ServerConnection.
                    val config = with(ConfigurationManager) {
                        if (isConfiguration.not()) {
                            async { configService.getConfiguration() }.await()
                        } else {
                            async { ConfigurationManager.config.first()!! }.await()
                        }.also(ConfigurationManager::setConfiguration)
                    }

                    // takeIf runs on the coroutine scope itself, so the version request is only
                    // started when skipVersionCheck is false. Otherwise version is null and the
                    // update check is skipped.
                    val version = takeIf { skipVersionCheck.not() }?.async { get<CmsRepository>().getVersionInfo() }?.await()

                    version?.takeIf { it.isUpdate }?.let { throw UpdateAvailableException(BootstrapResult.VersionCheckRequired(it)) }

                    val position = async { GeoClient.getCountryCode() }.await()

                    checkAccess(position, config)

                    // Translations load concurrently with the two initializers below.
                    val translationsJob = async { translations.updateFromRemote() }

                    // These launches use separate scopes, so they are not awaited, and their
                    // failures do not reach runCatching or change the result.
                    CoroutineScope(Dispatchers.IO).launch {
                        sportsInitializer()
                    }

                    CoroutineScope(Dispatchers.IO).launch {
                        get<ClientInitializer>()()
                    }

                    // Bootstrap waits only for translations before continuing.
                    translationsJob.await()

                    if (isCzech && AgeGatingPrefs.INSTANCE.isAgeGatingEnabled(context)) {
                        throw AgeRestrictedException()
                    }

                    persistentData.setUpdating(false)

                    unsubscribeFromMatchStarts()

                    BootstrapResult.Ok
                }.recoverCatching { throwable ->
                    FortunaLogger.logError(throwable, "Bootstrap failed, here's why:")
                    // Three network exception types all map to NoInternet. Any unlisted throwable,
                    // including a NullPointerException, becomes ServerConnection.
                    when (throwable) {
                        is SQLException -> BootstrapResult.Error.SqlLite
                        is ConfigurationException -> BootstrapResult.Error.Configuration
                        is AgeRestrictedException -> BootstrapResult.Error.AgeRestricted
                        is GeoblockActiveException -> throwable.position
                        is UpdateAvailableException -> throwable.info
                        is SocketTimeoutException -> BootstrapResult.Error.NoInternet
                        is UnknownHostException -> BootstrapResult.Error.NoInternet
                        is NoInternetException -> BootstrapResult.Error.NoInternet
                        else -> BootstrapResult.Error.ServerConnection
                    }
                }.onSuccess {
                    FortunaLogger.log("Bootstrap finished result = $it")
                    // Emitted for both success and mapped failures, this replaces Loading as the
                    // replayed value.
                    resultFlow.emit(Consumable(it))
                }
            }
        }
    }
}
