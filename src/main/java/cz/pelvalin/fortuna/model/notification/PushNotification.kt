/*
 * Builds and posts an Android notification from a push payload `Bundle`, with subclasses supplying
 * the permission check, group, priority and click intent. The constructor reads type, title, body,
 * sound flag and channel from the bundle. `buildAndPush` then prepares a
 * `NotificationCompat.Builder` and a summary notification for the group. A later `push()` posts
 * the prepared notification. Calls must go in that order: `push()` does nothing until
 * `buildAndPush` has returned true, because both the builder and the manager are null before then.
 */
package cz.pelvalin.fortuna.model.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.receivers.notifications.NotificationReceiver
import fortuna.support.DeviceInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Base abstract class representing push notification content, mainly fields from GCM bundle, and
 * concrete [NotificationCompat.Builder] corresponding to the pushed notification.
 */
abstract class PushNotification(data: Bundle) {
    companion object {
        const val EXTRA_NOTIFICATION_ID = "notificationId"
        const val EXTRA_NOTIFICATION_TYPE = "notificationType"
        const val NOTIFICATION_CLICKED_ACTION = "cz.pelvalin.fortuna.NOTIFICATION_CLICKED_ACTION"
        const val NOTIFICATION_DISMISSED_ACTION = "notification_dismissed_action"

        const val NOTIFICATION_GROUP_TICKET = "group_ticket"
        const val NOTIFICATION_GROUP_EVENT_START = "group_event_start"
        const val NOTIFICATION_GROUP_UPDATE = "group_update"
        const val NOTIFICATION_GROUP_IN_PLAY = "group_in_play"

        /**
         * Each group has its own summary id, so posting a group's summary again replaces that
         * group's previous summary instead of adding another.
         */
        const val NOTIFICATION_GROUP_TICKET_SUMMARY_ID = 103
        const val NOTIFICATION_GROUP_EVENT_START_SUMMARY_ID = 102
        const val NOTIFICATION_GROUP_UPDATE_SUMMARY_ID = 104
        const val NOTIFICATION_GROUP_IN_PLAY_SUMMARY_ID = 105

        const val BUNDLE_GCM_TYPE = "type"
        const val BUNDLE_GCM_BODY = "text"
        const val BUNDLE_GCM_TITLE = "title"
        const val BUNDLE_GCM_SOUND = "sound"
        const val DEFAULT_SMALL_ICON = R.drawable.ic_notification
        const val DEFAULT_SOUND = true
        const val DEFAULT_LED_ON_MS = 1600
        const val DEFAULT_LED_OFF_MS = 400
    }

    /**
     * Set by `buildAndPush` and read by `push`; it is reset to null when the notification is not
     * allowed, which turns `push()` into a no-op.
     */
    var notificationBuilder: NotificationCompat.Builder? = null

    var notificationManager: NotificationManagerCompat? = null

    var title: String = ""
    var body: String = ""

    var type: TypeNotification? = null
    /**
     * Used both as the notification id in `push` and as the request code of the click and delete
     * PendingIntents; subclasses may overwrite it in their own init.
     */
    var id: Int = 0
    var sound: Boolean = DEFAULT_SOUND
    var channel: String? = null

    /**
     * `deprecatedPriority` is what builders use below Android O, and `priority` holds the matching
     * channel importance used from O on; `notificationPriority` picks between them.
     */
    @SuppressLint("InlinedApi")
    enum class Priority(val deprecatedPriority: Int, val priority: Int) {
        LOW(
            deprecatedPriority = NotificationCompat.PRIORITY_LOW,
            priority = NotificationManagerCompat.IMPORTANCE_LOW,
        ),
        DEFAULT(
            deprecatedPriority = NotificationCompat.PRIORITY_DEFAULT,
            priority = NotificationManagerCompat.IMPORTANCE_DEFAULT,
        ),
        HIGH(
            deprecatedPriority = NotificationCompat.PRIORITY_HIGH,
            priority = NotificationManagerCompat.IMPORTANCE_HIGH,
        )
    }

    init {
        type = data.getString(BUNDLE_GCM_TYPE)?.let { TypeNotification.fromCode(it) }
        // Outside "store" mode, the title is prefixed with the app version label, giving e.g.
        // "<label>: Match started".
        title = if (LocalConfig.mode == "store") "" else "${DeviceInfo.INSTANCE.appVersionLabel}: "
        title += data.getString(BUNDLE_GCM_TITLE, "")
        body = data.getString(BUNDLE_GCM_BODY, "")
        id = data.hashCode()
        val rawSound = data.getString(BUNDLE_GCM_SOUND)
        // Only the literal strings "true", "false", "1" and "0" override the default; a missing
        // key or a value such as "yes" leaves sound on.
        sound = if (isStringBoolean(rawSound)) {
            parseBoolean(rawSound)
        } else {
            DEFAULT_SOUND
        }

        // A null channel means the type has no channel here, and `buildAndPush` then refuses to
        // build.
        channel = when (type) {
            TypeNotification.TICKET, TypeNotification.TICKET_CHANGE -> "fortuna_ticket_channel"
            TypeNotification.APP_UPDATE -> "fortuna_update_channel"
            TypeNotification.EVENT_START -> "fortuna_match_start_channel"
            TypeNotification.IN_PLAY -> "fortuna_in_play_channel"
            else -> null
        }
    }

    /**
     * `FLAG_IMMUTABLE` exists only from API 23, so it is added only on those versions.
     */
    private fun addImmutableFlag(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE
        else flags

    /**
     * Summary notified for Android >= N.
     */
    private fun buildSummaryNotification(context: Context, channel: String, groupId: String): Notification {
        // `GROUP_ALERT_CHILDREN` keeps the summary itself silent, so only the child notifications
        // alert.
        return NotificationCompat.Builder(context, channel)
            .setSmallIcon(DEFAULT_SMALL_ICON)
            .setColor(ContextCompat.getColor(context, R.color.ic_notification))
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setGroup(groupId)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .build()
    }

    private fun createDefaultOnClickAction(context: Context): Intent {
        return Intent(context, NotificationReceiver::class.java)
            .setAction(NOTIFICATION_CLICKED_ACTION)
            .putExtras(contentBundle)
    }

    /**
     * The request code is the notification id, and `FLAG_ONE_SHOT` lets the dismissal broadcast be
     * sent only once.
     */
    private fun createDeleteIntent(context: Context): PendingIntent {
        val deleteIntent = Intent(context, NotificationReceiver::class.java)
            .setAction(NOTIFICATION_DISMISSED_ACTION).putExtras(deleteBundle)
        return PendingIntent.getBroadcast(
            context,
            id,
            deleteIntent,
            addImmutableFlag(PendingIntent.FLAG_ONE_SHOT),
        )
    }

    open val contentBundle: Bundle get() = notificationBundle

    open val deleteBundle: Bundle get() = notificationBundle

    /**
     * A new Bundle is built on every read, so subclasses that `apply` extra keys to
     * `super.contentBundle` never change a shared instance.
     */
    private val notificationBundle: Bundle
        get() = Bundle().also {
            it.putInt(EXTRA_NOTIFICATION_ID, id)
            it.putString(EXTRA_NOTIFICATION_TYPE, type?.code)
        }

    // reacting on Bool value coming in String type
    fun isStringBoolean(value: String?): Boolean {
        return value != null && (value == "true" || value == "false" || value == "1" || value == "0")
    }

    // reacting on Bool value coming in String type
    fun parseBoolean(value: String?): Boolean {
        // Only "1" and "true" give true; "0", "false", null and any other text give false.
        return value != null && ("1" == value || "true" == value)
    }

    private val notificationPriority: Int
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) priority.deprecatedPriority
                else priority.priority

    /**
     * Whatever intent the subclass returns, its action, component and extras are overwritten, so
     * the click always starts `LauncherActivity`; a deep-link intent keeps only its data Uri.
     */
    private fun getOnClick(context: Context): PendingIntent {
        val intent = getOnClickAction(context) ?: createDefaultOnClickAction(context)
        intent
            .setAction(NOTIFICATION_CLICKED_ACTION)
            .setComponent(ComponentName(context, LauncherActivity::class.java))
            .putExtras(contentBundle)

        // The request code is the notification id, so each notification keeps its own PendingIntent
        // and extras. FLAG_UPDATE_CURRENT lets the latest extras for that id win.
        return PendingIntent.getActivity(
            context,
            id,
            intent,
            addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT),
        )
    }

    /**
     * @return true either in case quiet hours are checked and active or an error occur
     */
    private fun quietHoursActive(persistentData: PersistentData): Boolean {
        // The window is checked only when the user enabled quiet hours.
        if (!persistentData.isQuietHoursChecked()) return false
        val timeFormatter24h = SimpleDateFormat("HH:mm")
        val timeFormatter12h = SimpleDateFormat("hh:mm")
        // The current time is always rendered as 24-hour "HH:mm", so the string comparisons below
        // order times correctly.
        val currentTime12h = timeFormatter24h.format(Date())
        try {
            // The stored bounds are parsed with the 12-hour pattern and re-rendered with the
            // 24-hour pattern before they are compared as strings.
            val from = timeFormatter24h.format(timeFormatter12h.parse(persistentData.getQuietHoursFrom()))
            val to = timeFormatter24h.format(timeFormatter12h.parse(persistentData.getQuietHoursTo()))
            // Here the window crosses midnight. For example, with 22:00–06:00, a current time of
            // 12:00 is before "from" and after "to", so the method returns false; at 23:00 it
            // falls through and returns true.
            if (from > to) {
                if (from > currentTime12h && to < currentTime12h)
                    return false
            } else {
                // Here the window lies within one day. For example, with 08:00–12:00, a current
                // time of 13:00 is after "to", so the method returns false; at 10:00 it returns
                // true.
                if (from > currentTime12h || to < currentTime12h)
                    return false
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            // A bound that cannot be parsed counts as active quiet hours, so lights and sound are
            // suppressed.
            return true
        }

        return true
    }

    /**
     * Before Android N no summary is posted.
     */
    private fun sendSummaryNotification(context: Context, channel: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // for Android >= N, summary has notification id and used only as a part of the group
            notificationManager?.notify(
                summaryId,
                buildSummaryNotification(context, channel, groupId),
            )
        }
    }

    abstract fun allowed(persistentData: PersistentData): Boolean

    abstract val summaryId: Int

    abstract val group: String

    abstract val groupId: String

    abstract val priority: Priority

    /**
     * "Factory method" for building a corresponding notification from the given data.
     * @param context needed for notification resources
     * @param persistentData for checking allowance of this notification and quiet hours value
     * @return true in case notification was built and can be pushed
     */
    open fun buildAndPush(context: Context, persistentData: PersistentData): Boolean {
        // check if user didnt disable this notification in settings ..
        val channel = if (allowed(persistentData)) channel else null
        // Clearing both fields makes a later `push()` post nothing when the user disabled this
        // kind or the type has no channel.
        if (channel == null) {
            notificationBuilder = null
            notificationManager = null
            return false
        }

        notificationBuilder = NotificationCompat.Builder(context, channel).apply {
            setSmallIcon(DEFAULT_SMALL_ICON)
            setContentTitle(title)
            setColor(ContextCompat.getColor(context, R.color.ic_notification))
            setContentText(body)
            // `BigTextStyle` shows the full body when the notification is expanded; subclasses may
            // replace the style afterwards.
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setAutoCancel(true)
            setPriority(notificationPriority)
            setGroup(group)
            setContentIntent(getOnClick(context))
            setDeleteIntent(createDeleteIntent(context))
        }

        // Quiet hours only mute the LED and sound; the notification is still built.
        val quietHoursActive = quietHoursActive(persistentData)
        if (!quietHoursActive) {
            notificationBuilder?.setLights(ContextCompat.getColor(context, R.color.brand), DEFAULT_LED_ON_MS, DEFAULT_LED_OFF_MS)
        }

        if (sound && !quietHoursActive) {
            notificationBuilder?.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        notificationManager = NotificationManagerCompat.from(context)
        // The summary is posted here, before the child notification, which `push()` posts later.
        sendSummaryNotification(context, channel)

        // True means "ready to post", not "posted"; the caller or subclass still has to call
        // `push()`.
        return true
    }

    /**
     * Final push of the notification to the UI. Safe to call after [buildAndPush] that returned true.
     */
    fun push(): Unit? = notificationBuilder?.let {
        // The type name acts as the tag. A notification with the same tag and id replaces the one
        // already shown, while a null builder makes this return null.
        notificationManager?.notify(type?.name, id, it.build())
    }

    /**
     * @return null in case of default
     */
    abstract fun getOnClickAction(context: Context): Intent?
}
