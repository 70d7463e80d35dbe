package cz.pelvalin.fortuna.model.live.changes

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import fortuna.feature.home.ws.LiveOverviewChange

/** A live event of the overview created, updated or deleted (type "liveevent"). */
class LiveOverviewEventChange : LiveOverviewChange<LiveEventTreeItem>()
