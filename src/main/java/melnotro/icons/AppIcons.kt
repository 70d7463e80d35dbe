package melnotro.icons

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** Icons of the bet slip (legs, odds changes, settings) by their role. */
object AppIcons {
    @DrawableRes val settingsIcon: Int = R.drawable.ic_settings
    @DrawableRes val close: Int = R.drawable.ic_dismiss
    @DrawableRes val live: Int = R.drawable.ic_live
    @DrawableRes val dropdown: Int = R.drawable.ic_dropdown
    @DrawableRes val arrowUp: Int = R.drawable.ic_arrow_up
    @DrawableRes val arrowDown: Int = R.drawable.ic_arrow_down
}
