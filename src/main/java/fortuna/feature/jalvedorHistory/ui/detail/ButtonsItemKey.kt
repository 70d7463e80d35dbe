package fortuna.feature.jalvedorHistory.ui.detail

import melnotro.betslipdetail.ActionButtonItem

/**
 * Turns a per-item key into the index-based form. The index must lie within items.
 */
@Suppress("FunctionNaming")
internal fun ButtonsItemKey(key: (Int, ActionButtonItem) -> Any, items: List<ActionButtonItem>) = { index: Int ->
    key(index, items[index])
}
