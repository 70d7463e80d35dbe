/*
 * Handles a username tap: it opens brand details only when it was built with the clickable flag
 * set, and passes a null username as an empty string.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import kotlin.jvm.functions.Function0
class BHDetailViewModelCreateHeaderData3(
    private val isUsernameClickable: Boolean,
    private val viewModel: BHDetailViewModel,
    private val username: String?,
) : Function0<Unit> {
    override fun invoke() {
        if (isUsernameClickable) {
            viewModel.jalvedorNavigation.openBrandDetails(username.orEmpty(), viewModel.brand)
        }
    }
}
