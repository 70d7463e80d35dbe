package melnotro.icons

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** The icons of the betting-history overview's empty and error states and its share button. */
object OverviewIcons {
    @DrawableRes
    val NOT_LOGGED_IN: Int = R.drawable.ic_user_avatar

    @DrawableRes
    val FILTER_NO_TICKETS: Int = R.drawable.ic_empty_state

    @DrawableRes
    val NO_TICKETS: Int = R.drawable.ic_empty_state

    @DrawableRes
    val LOAD_FAILED: Int = R.drawable.ic_error

    @DrawableRes
    val SHARE: Int = R.drawable.ic_share
}
