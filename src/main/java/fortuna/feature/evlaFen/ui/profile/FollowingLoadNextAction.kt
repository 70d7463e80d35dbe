/*
 * Exposes the following view model's load-next request as a no-argument function value.
 */
package fortuna.feature.evlaFen.ui.profile

import melnotro.evlafen.profile.FollowingViewModel

class FollowingLoadNextAction(
    private val followingViewModel: FollowingViewModel,
) : () -> Unit {
    override fun invoke() {
        followingViewModel.onLoadNext()
    }
}
