/*
 * Uses each LiveSportItem's id as its key, so equal ids give equal keys.
 */
package fortuna.feature.live.ui

import fortuna.feature.live.presentation.model.LiveSportItem

internal object ItemKeySelector : Function1<LiveSportItem, Any> {

    fun getItemKey(item: LiveSportItem): Any = item.id

    override operator fun invoke(p1: LiveSportItem): Any = getItemKey(p1)
}
