package melnotro.resources

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** The check marks of the bonus requirements: fulfilled and not yet fulfilled. */
object ResourceIcons {
    @DrawableRes
    val CHECKED: Int = R.drawable.ic_bonus_requirement_checked

    @DrawableRes
    val UNCHECKED: Int = R.drawable.ic_bonus_requirement_unchecked
}
