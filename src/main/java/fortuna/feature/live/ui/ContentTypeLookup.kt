package fortuna.feature.live.ui

import melnotro.overview.LiveOverviewItem

/**
 * Maps a lazy list index to that item's content type; an index outside items throws.
 */
class ContentTypeLookup(
    private val contentType: (LiveOverviewItem) -> Any?,
    private val items: List<LiveOverviewItem>,
) : Function1<Int, Any?> {

    fun getContentTypeAt(index: Int): Any? = this.contentType.invoke(this.items[index])

    override operator fun invoke(p1: Int) = getContentTypeAt(p1)
}
