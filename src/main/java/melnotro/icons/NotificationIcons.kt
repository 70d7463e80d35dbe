package melnotro.icons

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** The icon a notification-hub entry shows for its type. */
object NotificationIcons {
    @DrawableRes
    val BONUS_ASSIGNMENT: Int = R.drawable.ic_notification_bonus

    @DrawableRes
    val MARKETING: Int = R.drawable.ic_notification_marketing
}
