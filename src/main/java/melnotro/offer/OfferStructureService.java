package melnotro.offer;

import fortuna.core.offer.data.OfferStructureApi;

import melnotro.api.holder.ApiHolder;
import melnotro.hy.c;
import melnotro.ry.m;

public final class OfferStructureService extends ApiHolder {
    public OfferStructureService(OfferStructureApi offerStructureApi) {
        m.l(offerStructureApi, "api");
        super(offerStructureApi);
    }

    /**
     * count is nullable and is forwarded as given, so a null count reaches the API unchanged.
     */
    public final Object fetchMostBetMatches(String category, Integer count, String locale, c continuation) {
        return ((OfferStructureApi) getApi()).getMostBetMatches(category, count, locale, continuation);
    }

    /**
     * Same pass-through as fetchMostBetMatches, just without a count.
     */
    public final Object fetchPremadeAkos(String category, String locale, c continuation) {
        return ((OfferStructureApi) getApi()).getPremadeAkos(category, locale, continuation);
    }
}
