package cz.pelvalin.fortuna.model.live.changes

import cz.pelvalin.fortuna.model.live.LiveSportData
import fortuna.feature.home.ws.LiveOverviewChange

/** A sport of the live overview created, updated or deleted (type "livesport"). */
class LiveOverviewSportChange : LiveOverviewChange<LiveSportData>()
