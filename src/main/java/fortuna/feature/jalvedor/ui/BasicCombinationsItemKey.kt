/*
 * Turns an index into an item key by fetching the group at that index and applying the supplied
 * key function, so the key follows the group rather than its position.
 */
package fortuna.feature.jalvedor.ui

import melnotro.jalvedor.model.CombinationsGroup

class BasicCombinationsItemKey(
    private val key: Function1<CombinationsGroup, Any>,
    private val items: List<CombinationsGroup>,
) : Function1<Int, Any?> {
    fun itemKey(index: Int): Any? {
        val item = items[index]
        return key.invoke(item)
    }

    override fun invoke(p1: Int): Any? = itemKey(p1)
}
