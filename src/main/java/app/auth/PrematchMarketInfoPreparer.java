/*
 * Converts a prematch market, plain or EPS, into the info map passed to navigation, holding just
 * the marketId and marketName keys.
 */
package app.auth;

import fortuna.core.odds.data.SupportableMarket;
import fortuna.core.odds.data.SupportableMarketEps;

import java.util.HashMap;

public final class PrematchMarketInfoPreparer {
    /**
     * Both methods build the same two keys, so navigation can read either map the same way. A
     * HashMap keeps no key order.
     */
    public final HashMap toEpsMarketInfo(SupportableMarketEps marketItem) {
        HashMap marketInfo = new HashMap();
        marketInfo.put("marketId", marketItem.getMarketid());
        marketInfo.put("marketName", marketItem.getNameMarket());
        return marketInfo;
    }

    public final HashMap toMarketInfo(SupportableMarket marketItem) {
        HashMap marketInfo = new HashMap();
        marketInfo.put("marketId", marketItem.getMarketid());
        marketInfo.put("marketName", marketItem.getNameMarket());
        return marketInfo;
    }
}
