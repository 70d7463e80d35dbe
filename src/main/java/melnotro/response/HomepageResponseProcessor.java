/*
 * Attaches hot-pick data to the homepage's top events in place and returns the same HomepageData
 * object. Each event is looked up in the top-event odds map by the market id of its first market.
 */
package melnotro.response;

import cz.pelvalin.fortuna.model.homepage.HomepageData;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.MatchDetailModel;
import fortuna.core.odds.data.Top5EventData;

import melnotro.callback.CallbackHandler;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class HomepageResponseProcessor extends CallbackHandler {
    @Override
    public Object processResponse(Object obj) {
        return applyTopEventOdds((HomepageData) obj);
    }

    public HomepageData applyTopEventOdds(HomepageData homepageData) {
        Intrinsics.checkNotNullParameter(homepageData, "response");
        applyHotPicksToEvents(homepageData.getTopEvents(), homepageData.getTopEventOdds());
        return homepageData;
    }

    /**
     * A null or empty event list, or a null map, leaves everything as it is.
     */
    public final void applyHotPicksToEvents(List list, Map map) {
        boolean z = false;
        if ((list == null || list.isEmpty()) || map == null) {
            z = true;
        }
        if (!z) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                applyHotPick((MatchDetailModel) it.next(), map);
            }
        }
    }

    public final void applyHotPick(MatchDetailModel matchDetailModel, Map map) {
        MarketItem marketItem;
        List markets = matchDetailModel.getMarkets();
        // Only the first market of each event is checked. Events with no markets, a null first
        // market, or an id missing from the map are skipped.
        if (markets != null && !markets.isEmpty() && (marketItem = (MarketItem) markets.get(0)) != null && map.containsKey(marketItem.getMarketid())) {
            marketItem.setHotPick((Top5EventData) map.get(marketItem.getMarketid()));
        }
    }
}
