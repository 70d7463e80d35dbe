/*
 * Forwards the terms navigation data from a click to the view model.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.TermsNavigationData

internal class TermsClicked(
    private val receiver: JalvedorViewModel,
) : (TermsNavigationData) -> Unit {
    override fun invoke(data: TermsNavigationData) = receiver.onTermsClicked(data)
}
