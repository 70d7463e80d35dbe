/*
 * Adapts a key function that takes an index and a button into a function of the index alone,
 * looking up the button by position.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import melnotro.jalvedor4.BHDetailActionButton

@Suppress("FunctionNaming")
internal fun ButtonsItemKey(key: (Int, BHDetailActionButton) -> Any, items: List<BHDetailActionButton>) = { index: Int ->
    key(index, items[index])
}
