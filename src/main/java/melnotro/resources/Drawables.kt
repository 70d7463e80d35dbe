package melnotro.resources

import androidx.annotation.DrawableRes
import cz.pelvalin.fortuna.cz.R

/** Icons of the newer screens (ticket arena, bet history, toolbar, filters) by their role. */
object Drawables {
    @DrawableRes val emptyState: Int = R.drawable.ic_empty_state
    @DrawableRes val emptyStateIcon: Int = R.drawable.ic_empty_state
    @DrawableRes val emptyScreenIcon: Int = R.drawable.ic_empty_state
    @DrawableRes val teamIconPlaceholder: Int = R.drawable.ic_team_placeholder
    @DrawableRes val close: Int = R.drawable.ic_dismiss
    @DrawableRes val ic_close: Int = R.drawable.ic_dismiss
    @DrawableRes val icDismiss: Int = R.drawable.ic_dismiss
    @DrawableRes val search: Int = R.drawable.ic_search
    @DrawableRes val redirectIcon: Int = R.drawable.ic_redirect
    @DrawableRes val leaguesFilterIcon: Int = R.drawable.ic_leagues_filter
    @DrawableRes val iconSuccess: Int = R.drawable.ic_success
    @DrawableRes val iconError: Int = R.drawable.ic_error
    @DrawableRes val ic_info: Int = R.drawable.ic_info
    @DrawableRes val ic_avatar: Int = R.drawable.ic_avatar
    @DrawableRes val icArenaCz: Int = R.drawable.ic_arena_cz
    @DrawableRes val icArena: Int = R.drawable.ic_arena
    @DrawableRes val copy: Int = R.drawable.ic_copy_outline
}
