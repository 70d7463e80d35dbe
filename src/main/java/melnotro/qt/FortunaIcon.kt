package melnotro.qt

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** Toolbar icons of the Fortuna design. */
object FortunaIcon {
    @DrawableRes val icon_back_arrow: Int = R.drawable.ic_back_arrow
    @DrawableRes val icon_close: Int = R.drawable.ic_dismiss
}
