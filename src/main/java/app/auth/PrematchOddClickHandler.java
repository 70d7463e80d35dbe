/*
 * Opens the prematch event for a clicked odd, passing its tip id, info and value with a market
 * info map. Plain and EPS markets differ only in which PrematchMarketInfoPreparer method builds
 * the map. Unlike the live handler, there is no market search, so the open always happens.
 */
package app.auth;

import app.navigation.Navigation;

import odds.ui.state.OddBetParams;

import fortuna.core.odds.data.SupportableMarket;
import fortuna.core.odds.data.SupportableMarketEps;

public final class PrematchOddClickHandler {
    public final Navigation navigation;
    public final PrematchMarketInfoPreparer preparePrematchMarketInfo;

    public PrematchOddClickHandler(PrematchMarketInfoPreparer preparePrematchMarketInfo, Navigation navigation) {
        this.preparePrematchMarketInfo = preparePrematchMarketInfo;
        this.navigation = navigation;
    }

    public final void handlePrematchOddClick(OddBetParams odds, SupportableMarket marketItem) {
        String tipId = odds.getTipId();
        String info = odds.getInfo();
        double value = odds.getValue();
        this.navigation.openPrematchEvent(tipId, info, value, this.preparePrematchMarketInfo.toMarketInfo(marketItem));
    }

    /**
     * Works like the plain handler above but with the EPS market's map.
     */
    public final void handlePrematchEpsOddClick(OddBetParams odds, SupportableMarketEps marketItem) {
        String tipId = odds.getTipId();
        String info = odds.getInfo();
        double value = odds.getValue();
        this.navigation.openPrematchEvent(tipId, info, value, this.preparePrematchMarketInfo.toEpsMarketInfo(marketItem));
    }
}
