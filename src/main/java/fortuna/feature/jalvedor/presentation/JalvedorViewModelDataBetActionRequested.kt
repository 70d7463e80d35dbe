/*
 * Unpacks a clicked bonus into the view model's bonus action, in the same argument order the shop
 * buy action uses, so both reach one handler.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor.model.BonusClicked

class JalvedorViewModelDataBetActionRequested(
    private val viewModel: JalvedorViewModel,
) : (BonusClicked) -> Unit {
    override fun invoke(p1: BonusClicked) {
        viewModel.bonusAction(
            p1.id,
            p1.systemName,
            p1.price,
            p1.expirationDate,
            p1.description,
            p1.isActive,
            p1.tab,
            p1.actionType,
        )
    }
}
