/*
 * Handles a click on a live odd by finding the card market that holds the clicked odd.
 * handleLiveOddClick reads the smart odds flag, searches the event's markets for the odd and asks
 * LiveMarketInfoPreparer for that market's info map. It then passes the map to navigation together
 * with the odd's tip id, info and value.
 */
package app.auth;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import app.remoteconfig.SmartOddsConfig;

import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;

import app.navigation.Navigation;

import odds.ui.state.OddBetParams;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class LiveOddClickHandler {
    public final Navigation navigation;
    public final LiveMarketInfoPreparer prepareLiveMarketInfo;
    public final SmartOddsConfig isSmartOddsEnabled;

    public LiveOddClickHandler(LiveMarketInfoPreparer prepareLiveMarketInfo, Navigation navigation, SmartOddsConfig isSmartOddsEnabled) {
        this.prepareLiveMarketInfo = prepareLiveMarketInfo;
        this.navigation = navigation;
        this.isSmartOddsEnabled = isSmartOddsEnabled;
    }

    public final void handleLiveOddClick(OddBetParams oddBetParams, LiveEventTreeItem eventTreeItem) {
        // The market list depends on the smart odds flag, which is read again on each click.
        List<Market> marketsForCard = eventTreeItem.getMarketsForCard(this.isSmartOddsEnabled.isSmartOddsEnabled());
        if (marketsForCard != null) {
            Market matchingMarket = null;
            // The first market holding an odd whose market id equals the clicked odd's market id
            // wins, and later markets are not checked.
            for (Market market : marketsForCard) {
                LiveOdd matchingOdd = null;
                List<LiveOdd> odds = market.getOdds();
                if (odds != null) {
                    for (LiveOdd liveOdd : odds) {
                        if (Intrinsics.areEqual(liveOdd.getMarketId(), oddBetParams.getMarketId())) {
                            matchingOdd = liveOdd;
                            break;
                        }
                    }
                }
                if (matchingOdd != null) {
                    matchingMarket = market;
                    break;
                }
            }
            // With no market list or no matching market, nothing is opened.
            if (matchingMarket == null) {
                return;
            }
            Map marketInfo = this.prepareLiveMarketInfo.buildMarketInfo(eventTreeItem, matchingMarket);
            this.navigation.openLiveEvent(oddBetParams.getTipId(), oddBetParams.getInfo(), oddBetParams.getValue(), marketInfo);
        }
    }
}
