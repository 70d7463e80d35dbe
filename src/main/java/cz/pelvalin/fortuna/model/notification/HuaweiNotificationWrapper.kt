package cz.pelvalin.fortuna.model.notification

/** Devices without Google services get no push notifications: nothing is registered or followed. */
class HuaweiNotificationWrapper : NotificationWrapper {
    override val config: NotificationConfig? = null

    override fun updateNotificationConfig() {}

    override fun subScribeMatchStartTopic(matchId: String) {}

    override fun unSubScribeFromMatchStartTopic(matchId: String) {}

    override fun subscribeTopic(topic: String) {}

    override fun unsubscribeTopic(topic: String) {}
}
