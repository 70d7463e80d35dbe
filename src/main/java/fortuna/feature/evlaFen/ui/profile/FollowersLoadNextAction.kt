/*
 * Exposes the followers view model's load-next request as a no-argument function value.
 */
package fortuna.feature.evlaFen.ui.profile

import melnotro.evlafen.profile.FollowersViewModel

class FollowersLoadNextAction(
    private val followersViewModel: FollowersViewModel,
) : () -> Unit {
    override fun invoke() {
        followersViewModel.onLoadNext()
    }
}
