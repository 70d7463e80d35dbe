/*
 * Handles push notifications for devices with Google services. Topic calls go straight to
 * FirebaseMessaging. The registration, built from the stored push token, is sent to the server on
 * a background coroutine. Until PersistentData holds a token, config is null and
 * updateNotificationConfig does nothing.
 */
package cz.pelvalin.fortuna.model.notification

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.api.NotificationApi
import fortuna.core.log.FortunaLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Push notifications through Firebase Cloud Messaging. */
class DefaultNotificationWrapper(
    private val site: String,
    private val notificationApi: NotificationApi,
    private val persistentData: PersistentData,
    private val context: Context
) : NotificationWrapper {

    /** Topics are followed through the default FirebaseApp, which Firebase's init provider sets up at the app's start. */
    private fun withMessaging(action: (FirebaseMessaging) -> Unit) {
        action(FirebaseMessaging.getInstance())
    }

    /**
     * The SupervisorJob keeps one failed send from cancelling the scope for later sends.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * This is rebuilt on every read, so it follows the latest stored token. Topics and
     * rememberMeToken stay null, and a logout ends the sessions on all devices.
     */
    override val config: NotificationConfig?
        get() = persistentData.getNotificationToken()?.let { token ->
            NotificationConfig(token, PLATFORM, site, null, NotificationConfig.LOGOUT_ALL_DEVICES, null)
        }

    override fun updateNotificationConfig() {
        // The config is taken on the caller's thread before the launch, so the send uses the
        // registration as it was at call time.
        val current = config ?: return
        scope.launch {
            try {
                // The blocking execute runs on the IO dispatcher, and its result is discarded.
                notificationApi.configure(current).execute()
            } catch (exception: Exception) {
                FortunaLogger.error(exception)
            }
        }
    }

    override fun subScribeMatchStartTopic(matchId: String) {
        withMessaging { it.subscribeToTopic(matchStartTopic(matchId)) }
    }

    override fun unSubScribeFromMatchStartTopic(matchId: String) {
        withMessaging { it.unsubscribeFromTopic(matchStartTopic(matchId)) }
    }

    override fun subscribeTopic(topic: String) {
        withMessaging { it.subscribeToTopic(topic) }
    }

    override fun unsubscribeTopic(topic: String) {
        withMessaging { it.unsubscribeFromTopic(topic) }
    }

    /**
     * For example, site "cz" and match "123" give "cz_match_start_123"; subscribe and unsubscribe
     * must build the same name.
     */
    private fun matchStartTopic(matchId: String) = "${site}_match_start_$matchId"

    private companion object {
        const val PLATFORM = "android"
    }
}
