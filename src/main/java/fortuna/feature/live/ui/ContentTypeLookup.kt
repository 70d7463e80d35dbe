/*
 * Maps a list index to a content type by applying contentType to the item at that index; an index
 * outside items throws.
 */
package fortuna.feature.live.ui

import fortuna.feature.live.presentation.model.LiveSportItem

class ContentTypeLookup(
    private val contentType: (LiveSportItem) -> Any?,
    private val items: List<LiveSportItem>,
) : Function1<Int, Any?> {

    fun getContentTypeAt(index: Int): Any? = this.contentType.invoke(this.items[index])

    override operator fun invoke(p1: Int) = getContentTypeAt(p1)
}
