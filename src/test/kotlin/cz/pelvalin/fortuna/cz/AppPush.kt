package cz.pelvalin.fortuna.cz

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import cz.pelvalin.fortuna.services.push.FortunaMessagingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A push message for the start command (-Dapp.push=key=value,...): hands its data to the app's
 * messaging service as Firebase would, prints the notifications the app posts, and taps the last
 * one, whose screen [AppStart] then follows.
 */
object AppPush {
    fun push(start: AppStart, spec: String): List<Notification> {
        val data = Bundle()
        spec.split(',').map { it.split('=', limit = 2) }.filter { it.size == 2 }
            .forEach { (key, value) -> data.putString(key.trim(), value.trim()) }
        Robolectric.buildService(FortunaMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        posted.forEach {
            println("=== notification: \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${it.extras.getCharSequence(Notification.EXTRA_TEXT)}\"")
        }
        posted.lastOrNull()?.contentIntent?.let {
            println("=== tap the notification")
            it.send()
            start.settle()
        }
        return posted
    }
}
