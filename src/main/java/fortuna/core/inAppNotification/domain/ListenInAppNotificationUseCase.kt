/*
 * Keeps a STOMP socket subscribed to notification topics in step with the user's session and a
 * lifecycle boolean stream. Calling invoke first connects if a user is already logged in. It then
 * launches two collectors on a background scope: one reacts to user events, the other to lifecycle
 * booleans. Both collectors call connect and disconnect, which share the socket, the subscribed
 * flag and the last token under the instance monitor. The session id goes into the socket URL as
 * the notification token, so a refreshed token that differs from the last one forces a reconnect.
 */
package fortuna.core.inAppNotification.domain

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.user.domain.UserEventType
import melnotro.auth.UserState
import app.content.UserStateRepository
import melnotro.lifecycle.LifecycleObserver
import melnotro.notification3.InAppNotificationListener
import melnotro.notification3.NotificationHubListener
import melnotro.stomp.StompConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ListenInAppNotificationUseCase(
    private val userStateRepository: UserStateRepository,
    private val configuration: Configuration,
    private val lifecycleObserver: LifecycleObserver,
    private val inAppNotificationMessageListener: InAppNotificationListener,
    private val notificationHubMessageListener: NotificationHubListener,
    private val remoteConfigRepository: RemoteConfigRepository,
) {
    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * This flag is true only while the user-event flow is being collected, and it stops invoke
     * from starting a second pair of collectors.
     */
    private var listenerActive = false
    private var subscribed = false
    private var socket: StompConnection? = null
    /**
     * This holds the session id that was used in the current socket URL. A refresh compares it
     * with the current session id, and disconnect clears it to null.
     */
    private var lastNotificationToken: String? = ""

    suspend operator fun invoke() {
        if (listenerActive) return
        firstControl()
        scope.launch {
            (userStateRepository.getUserStateFlow() as kotlinx.coroutines.flow.Flow<UserEventType>)
                .onStart {
                    listenerActive = true
                }
                .onCompletion {
                    listenerActive = false
                }.collect(UserEventCollector())
        }
        scope.launch {
            lifecycleObserver().collect(ConnectionStateCollector())
        }
    }

    /**
     * This is true only when the first emitted login state is a User.
     */
    private suspend fun checkRatherUserLogged() = userStateRepository.getLoginFlow().first() is UserState.User

    private suspend fun firstControl() {
        val wasNotSubscribed = subscribed.not()

        // Connecting here requires both a logged-in user and no existing subscription.
        if (checkRatherUserLogged() && wasNotSubscribed) {
            connect()
        }
    }

    @Synchronized
    private fun reconnectIfTokenChanged() {
        // A refresh before any subscription does nothing, so connecting waits for a login or
        // lifecycle event.
        if (subscribed.not()) {
            return
        }
        // If the token is unchanged, the existing socket and its subscriptions are kept.
        if (userStateRepository.sessionId == lastNotificationToken) {
            return
        }
        // Disconnecting first clears the socket, so connect's null check passes and builds a URL
        // with the new token.
        disconnect()
        connect()
    }

    @Synchronized
    fun connect() {
        // Connect does nothing while a socket exists, or when there is no session id or
        // notifications topic. Because of this, repeated LOGGED or true events never add duplicate
        // subscriptions.
        if (socket == null && userStateRepository.sessionId != null && configuration.getTopicPath("notifications") != null) {
            val url = "${configuration.getEndpointUrl("in-app-notification-ws")}?notification_token=${userStateRepository.sessionId}"
            lastNotificationToken = userStateRepository.sessionId
            socket = StompConnection.companion.getOrCreate(url)
            configuration.getTopicPath("notifications")?.let {
                socket?.subscribe(TOPIC_IN_APP_NOTIFICATION, it, inAppNotificationMessageListener)
            }
            // The hub topic is subscribed only when it is configured and the remote-config flag is
            // on at the moment of connecting.
            configuration.getTopicPath("notificationHub")
                ?.takeIf { remoteConfigRepository.data.value.isNotificationHubEnabled }
                ?.let {
                    socket?.subscribe(TOPIC_NOTIFICATION_HUB, it, notificationHubMessageListener)
                }
            // This is set even when the hub topic was skipped.
            subscribed = true
        }
    }

    @Synchronized
    fun disconnect() {
        if (socket == null) {
            return
        }

        // Both topics are unsubscribed, even if the hub topic never was subscribed.
        socket?.unsubscribe(TOPIC_IN_APP_NOTIFICATION)
        socket?.unsubscribe(TOPIC_NOTIFICATION_HUB)
        socket = null
        lastNotificationToken = null
        subscribed = false
    }

    private inner class UserEventCollector : FlowCollector<UserEventType> {
        override suspend fun emit(value: UserEventType) {
            when (value) {
                UserEventType.LOGGED -> connect()

                UserEventType.REFRESHED -> reconnectIfTokenChanged()

                // A failed refresh and a logout both drop the connection. Any other event is
                // ignored.
                UserEventType.NOT_REFRESHED, UserEventType.LOGGED_OUT -> disconnect()

                else -> {}
            }
        }
    }

    private inner class ConnectionStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            when (value) {
                // True connects and false disconnects, under the same guards as user events.
                true -> connect()
                false -> disconnect()
                else -> {}
            }
        }
    }

    companion object {
        private const val TOPIC_IN_APP_NOTIFICATION = "in-app-notification"
        private const val TOPIC_NOTIFICATION_HUB = "notification-hub"
    }
}
