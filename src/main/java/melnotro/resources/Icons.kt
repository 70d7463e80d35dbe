package melnotro.resources

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** Icons of a forum post's pop-up menu. */
object Icons {
    @DrawableRes
    val REPLY: Int = R.drawable.ic_forum_reply

    @DrawableRes
    val LIKE: Int = R.drawable.ic_forum_like

    @DrawableRes
    val FLAG: Int = R.drawable.ic_forum_flag
}
