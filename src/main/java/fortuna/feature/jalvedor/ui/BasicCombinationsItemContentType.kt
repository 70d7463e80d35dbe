/*
 * Gives the lazy grid a content type for each index by fetching the group at that index and
 * applying the supplied contentType function; an index outside the list throws.
 */
package fortuna.feature.jalvedor.ui

import melnotro.jalvedor.model.CombinationsGroup

class BasicCombinationsItemContentType(
    private val contentType: Function1<CombinationsGroup, Any>,
    private val items: List<CombinationsGroup>,
) : Function1<Int, Any?> {
    fun itemContentType(index: Int): Any? {
        val item = items[index]
        return contentType.invoke(item)
    }

    override fun invoke(p1: Int): Any? = itemContentType(p1)
}
