/*
 * Lays out a filtered page's events grouped by competition. Each sport's events are walked in
 * their stored comparator order, and a competition header is added whenever the competition name
 * differs from the previous one.
 */
package cz.pelvalin.fortuna.model.live.overview

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.LiveSportData
import melnotro.listitem.SportListItem

class FavoritePage(type: String, name: String, data: List<LiveSportData>, comparator: Comparator<LiveEventTreeItem>, filter: LiveEventFilter?) :
    FilteredPage(
        type,
        name,
        data,
        comparator,
        filter
    ) {

    override fun appendSnapshots(snapshot: MutableList<SportListItem>, eventList: List<LiveEventTreeItem>, locale: String) {
        var competition: LiveCompetitionHeader? = null
        for (item in eventList) {
            // A new header starts every time the competition changes
            if (competition == null || (competition.name != null && competition.name != item.getCompetitionName(locale))) {
                competition = LiveCompetitionHeader.createCompetition(item.getCompetitionName(locale))
                snapshot.add(competition)
            }

            snapshot.add(item.deepCopy())
        }
    }
}
