package cz.pelvalin.fortuna.utils

import android.os.Bundle
import cz.pelvalin.fortuna.model.notification.PushNotification
import cz.pelvalin.fortuna.model.notification.TicketPushNotification
import cz.pelvalin.fortuna.model.notification.TypeNotification
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Builds the notification of a pushed message bundle from its "type" code. Ticket notifications are
 * the only kind with a class; any other or unknown type gives null, so nothing is shown.
 */
object PushNotificationFactory : KoinComponent {
    fun create(data: Bundle): PushNotification? =
        when (data.getString(PushNotification.BUNDLE_GCM_TYPE)?.let { TypeNotification.fromCode(it) }) {
            TypeNotification.TICKET, TypeNotification.TICKET_CHANGE ->
                TicketPushNotification(data, get(), get<Boolean>(named("feature_cb_history_full")))
            else -> null
        }
}
