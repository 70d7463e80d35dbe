/*
 * Wraps viewModel.onRecreateClicked as a (JalvedorTemplateData) -> Unit callback, passing each
 * template through unchanged.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData

internal class RecreateFromTemplateReference(
    private val viewModel: JalvedorViewModel
) : (JalvedorTemplateData) -> Unit {
    override fun invoke(template: JalvedorTemplateData) {
        viewModel.onRecreateClicked(template)
    }
}
