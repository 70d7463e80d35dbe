/*
 * Wraps OfferStructureApi with two suspend calls that fetch most-bet matches and premade akos for
 * a category and locale, passing the continuation through.
 */
package melnotro.offer;

import fortuna.core.offer.data.OfferStructureApi;

import melnotro.api.holder.ApiHolder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class OfferStructureService extends ApiHolder {
    public OfferStructureService(OfferStructureApi offerStructureApi) {
        super(offerStructureApi);
        Intrinsics.checkNotNullParameter(offerStructureApi, "api");
    }

    public final Object fetchMostBetMatches(String category, Integer count, String locale, Continuation continuation) {
        // A null count is forwarded as is; this method adds no default or limit.
        return ((OfferStructureApi) getApi()).getMostBetMatches(category, count, locale, continuation);
    }

    public final Object fetchPremadeAkos(String category, String locale, Continuation continuation) {
        return ((OfferStructureApi) getApi()).getPremadeAkos(category, locale, continuation);
    }
}
