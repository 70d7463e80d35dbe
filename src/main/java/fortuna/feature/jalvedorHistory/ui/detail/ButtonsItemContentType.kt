package fortuna.feature.jalvedorHistory.ui.detail

import melnotro.betslipdetail.ActionButtonItem

/**
 * items[index] still throws for an out-of-range index. Every button returns a null content type.
 */
@Suppress("FunctionNaming")
internal fun ButtonsItemContentType(items: List<ActionButtonItem>) = { index: Int ->
    items[index]
    // Buttons have no content type
    null
}
