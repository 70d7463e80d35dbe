/*
 * Builds a lazy-list key from the button's type and ignores the index.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import melnotro.jalvedor4.BHDetailActionButton

@Suppress("FunctionNaming")
internal fun ButtonTypeKey(index: Int, item: BHDetailActionButton) = item.type
