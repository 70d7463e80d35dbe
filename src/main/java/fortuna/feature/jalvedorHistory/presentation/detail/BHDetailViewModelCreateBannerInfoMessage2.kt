/*
 * Wraps the view model's shareToClubBannerDismissed handler as a no-argument callback, so invoking
 * it reports the banner dismissal.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import kotlin.jvm.functions.Function0
class BHDetailViewModelCreateBannerInfoMessage2(
    private val viewModel: BHDetailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.shareToClubBannerDismissed()
    }
}
