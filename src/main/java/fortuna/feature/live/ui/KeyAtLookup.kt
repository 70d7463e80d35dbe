/*
 * Maps a list index to a key by applying key to the item at that index; an index outside items
 * throws.
 */
package fortuna.feature.live.ui

import fortuna.feature.live.presentation.model.LiveSportItem

class KeyAtLookup(
    private val key: (LiveSportItem) -> Any,
    private val items: List<LiveSportItem>,
) : Function1<Int, Any> {

    fun getKeyAt(index: Int): Any = this.key.invoke(this.items[index])

    override operator fun invoke(p1: Int) = getKeyAt(p1)
}
