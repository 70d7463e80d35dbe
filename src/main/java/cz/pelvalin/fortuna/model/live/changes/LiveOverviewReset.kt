/*
 * Wraps a whole overview model as a change whose id defaults to "RESET", setting the inherited
 * data and id fields when constructed.
 */
package cz.pelvalin.fortuna.model.live.changes

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import fortuna.feature.home.ws.LiveOverviewChange

class LiveOverviewReset(
    data: LiveOverviewModel?,
    id: String = "RESET"
) :
    LiveOverviewChange<LiveOverviewModel>() {
    init {
        this.data = data
        this.id = id
    }
}
