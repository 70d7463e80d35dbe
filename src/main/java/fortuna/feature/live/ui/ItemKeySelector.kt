package fortuna.feature.live.ui

import melnotro.overview.LiveOverviewItem

internal object ItemKeySelector : Function1<LiveOverviewItem, Any> {

    /**
     * Keys let the lazy list keep item state when items move; they must be unique within one list.
     */
    fun getItemKey(item: LiveOverviewItem): Any = item.key

    override operator fun invoke(p1: LiveOverviewItem): Any = getItemKey(p1)
}
