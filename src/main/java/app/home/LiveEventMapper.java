/*
 * Converts a homepage live event into a LiveEventTreeItem by copying its fields into the matching
 * constructor positions. Only two values are adjusted on the way: a null id and a nullable
 * match-tracker flag.
 */
package app.home;

import cz.pelvalin.fortuna.model.homepage.HomepageLiveEvent;
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class LiveEventMapper {
    /**
     * The argument order must follow the LiveEventTreeItem constructor exactly. The match tracker
     * goes through Boolean.TRUE.equals, so a null or false value gives false and only TRUE gives
     * true.
     */
    public static final LiveEventTreeItem toLiveEventTreeItem(HomepageLiveEvent homepageLiveEvent) {
        Intrinsics.checkNotNullParameter(homepageLiveEvent, "<this>");

        // A null id becomes an empty string, so the item always gets a non-null id. For example,
        // an event with id null maps to an item with id "".
        String id = homepageLiveEvent.getId();
        if (id == null) {
            id = "";
        }
        // The trailing arguments give the remaining properties their default values.
        return new LiveEventTreeItem(id, homepageLiveEvent.getOrder(), homepageLiveEvent.getMatchOrder(), homepageLiveEvent.getSportId(), homepageLiveEvent.getZonedStart(),
                homepageLiveEvent.getChannelId(), homepageLiveEvent.getNames(), homepageLiveEvent.getPopularMarkets(), homepageLiveEvent.getMainMarket(), homepageLiveEvent.getMarketsCount(), homepageLiveEvent.getInfo(), homepageLiveEvent.getActual(),
                homepageLiveEvent.getGameTime(), homepageLiveEvent.getParticipantH1(), homepageLiveEvent.getParticipantH1IconFileName(),
                homepageLiveEvent.getParticipantA1(), homepageLiveEvent.getParticipantA1IconFileName(), homepageLiveEvent.getScore(),
                homepageLiveEvent.getStream(), homepageLiveEvent.getStreamMediaType(), Boolean.TRUE.equals(homepageLiveEvent.getMatchTracker()),
                null, false, null, false, null, null, null, null);
    }
}
