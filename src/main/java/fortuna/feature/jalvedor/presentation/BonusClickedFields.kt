package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import melnotro.jalvedor.model.BonusClicked

// The fields of a bonus click under the names the view model's bonusAction takes them by, in the
// order of BonusClicked's constructor.

internal val BonusClicked.id: String get() = bonusDefinitionId
internal val BonusClicked.systemName: String get() = bonusId
internal val BonusClicked.expirationDate: String? get() = eligibilityType
internal val BonusClicked.description: String? get() = bonusType
internal val BonusClicked.isActive: Boolean get() = isDetailOnly
internal val BonusClicked.tab: BonusTab get() = bonusTab
internal val BonusClicked.actionType: BonusDetailActionType? get() = detailActionType
