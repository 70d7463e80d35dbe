/*
 * On each invocation, maps the tab captured at construction through the mapper's getTabState and
 * passes the result to the terms-click handler.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusTab

internal class BonusTermsClick(
    private val onTermsClicked: (BonusTab) -> Unit,
    private val mapper: JalvedorStateMapper,
    private val bonusTabSelected: BonusTab,
) : () -> Unit {
    override fun invoke() {
        onTermsClicked(mapper.getTabState(bonusTabSelected))
    }
}
