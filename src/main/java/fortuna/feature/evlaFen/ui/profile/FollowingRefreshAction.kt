/*
 * Exposes the following view model's refresh request as a no-argument function value.
 */
package fortuna.feature.evlaFen.ui.profile

import melnotro.evlafen.profile.FollowingViewModel

class FollowingRefreshAction(
    private val followingViewModel: FollowingViewModel,
) : () -> Unit {
    override fun invoke() {
        followingViewModel.onRefresh()
    }
}
