package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorType

internal class HeaderSelectTypeClick(
    private val selectType: (JalvedorType) -> Unit,
    private val jalvedorType: JalvedorType,
) : () -> Unit {
    override fun invoke() {
        // Reports the jalvedor type captured at construction on every call.
        selectType(jalvedorType)
    }
}
