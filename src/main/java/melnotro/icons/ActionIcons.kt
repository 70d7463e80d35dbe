/*
 * Holds the drawable ids of the bet-history detail actions; @JvmField makes each one a plain
 * static field, so Java callers read ActionIcons.share directly instead of through a getter.
 */
package melnotro.icons

import cz.pelvalin.fortuna.cz.R

/** The icons of the bet-history detail action buttons. */
object ActionIcons {
    @JvmField val liveScore = R.drawable.ic_bh_action_live_score
    @JvmField val recreate = R.drawable.ic_bh_action_recreate
    @JvmField val shareArena = R.drawable.ic_bh_action_share_arena
    @JvmField val shareArenaCz = R.drawable.ic_bh_action_share_arena_cz
    @JvmField val share = R.drawable.ic_bh_action_share
    @JvmField val claim = R.drawable.ic_bh_action_claim
    @JvmField val cancel = R.drawable.ic_bh_action_cancel
    @JvmField val delete = R.drawable.ic_bh_action_delete
}
