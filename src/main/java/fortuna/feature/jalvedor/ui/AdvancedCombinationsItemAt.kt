/*
 * Maps a list index to a null item value; reading items first makes an index outside the list
 * throw before null is returned.
 */
package fortuna.feature.jalvedor.ui

import melnotro.jalvedor.model.CombinationsGroup

class AdvancedCombinationsItemAt(
    private val items: List<CombinationsGroup>,
) : Function1<Int, Nothing?> {
    fun itemAt(index: Int): Nothing? {
        items[index]
        return null
    }

    override fun invoke(p1: Int): Nothing? = itemAt(p1)
}
