package cz.pelvalin.fortuna.services.push

import android.os.Bundle
import com.exponea.sdk.Exponea
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.support.PushNotificationHelper
import org.koin.android.ext.android.inject

/**
 * Firebase Cloud Messaging: a message's data is shown as the app's push notification; a new token
 * goes where UserRepository hands the current one.
 */
class FortunaMessagingService : FirebaseMessagingService() {

    private val persistentData: PersistentData by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        val data = Bundle()
        message.data.forEach { (key, value) -> data.putString(key, value) }
        PushNotificationHelper(this).handleBundle(data, persistentData)
    }

    override fun onNewToken(token: String) {
        Exponea.handleNewToken(this, token)
    }
}
