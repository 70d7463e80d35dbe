package cz.pelvalin.fortuna.model.notification

/** Push notifications of the device: its registration and the match-start topics it follows. */
interface NotificationWrapper {
    /** The current registration, null before the push token is known. */
    val config: NotificationConfig?

    /** Sends the current registration to the server. */
    fun updateNotificationConfig()

    fun subScribeMatchStartTopic(matchId: String)

    fun unSubScribeFromMatchStartTopic(matchId: String)

    /** Follows a notification topic as the configuration names it in full (live detail notifications). */
    fun subscribeTopic(topic: String)

    fun unsubscribeTopic(topic: String)
}
