/*
 * Exposes the followers view model's refresh request as a no-argument function value.
 */
package fortuna.feature.evlaFen.ui.profile

import melnotro.evlafen.profile.FollowersViewModel

class FollowersRefreshAction(
    private val followersViewModel: FollowersViewModel,
) : () -> Unit {
    override fun invoke() {
        followersViewModel.onRefresh()
    }
}
