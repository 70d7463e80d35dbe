package cz.pelvalin.fortuna.receivers.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cz.pelvalin.fortuna.model.notification.PushNotification

/**
 * Receives the taps and dismissals of pushed notifications: a tap opens the app's launcher activity
 * (LauncherActivity) with the notification's extras; a dismissal needs nothing further.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == PushNotification.NOTIFICATION_CLICKED_ACTION) {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            context.startActivity(
                launch
                    .setAction(PushNotification.NOTIFICATION_CLICKED_ACTION)
                    .putExtras(intent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
