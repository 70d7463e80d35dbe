/*
 * Supplies the content type for each button index.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import melnotro.jalvedor4.BHDetailActionButton

@Suppress("FunctionNaming")
internal fun ButtonsItemContentType(items: List<BHDetailActionButton>) = { index: Int ->
    items[index]
    // Buttons have no content type
    null
}
