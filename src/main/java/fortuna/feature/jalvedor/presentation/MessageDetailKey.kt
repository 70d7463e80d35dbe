package fortuna.feature.jalvedor.presentation

import melnotro.betslipmodels.JalvedorGroupItem

/** A group row of the group picker, keyed by its group index. */
typealias MessageDetailKey = JalvedorGroupItem
