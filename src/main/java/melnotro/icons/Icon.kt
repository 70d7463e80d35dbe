package melnotro.icons

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** The icons of the action rows under a placed or prepared jalvedor. */
enum class Icon(@DrawableRes val res: Int) {
    DETAIL(R.drawable.ic_jalvedor_result_detail),
    RECREATE(R.drawable.ic_bh_action_recreate),
    SHARE_ARENA(R.drawable.ic_bh_action_share_arena),
    SHARE_ARENA_CZ(R.drawable.ic_bh_action_share_arena_cz),
    RETAIL(R.drawable.ic_jalvedor_result_retail),
}
