/*
 * Forwards mini scoreboard requests for one fixture id to OfferScoreboardApi, returning the API's
 * suspend result.
 */
package melnotro.offer;

import fortuna.core.offer.data.OfferScoreboardApi;

import melnotro.api.holder.ApiHolder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class MiniScoreboardService extends ApiHolder {
    public MiniScoreboardService(OfferScoreboardApi offerScoreboardApi) {
        super(offerScoreboardApi);
        Intrinsics.checkNotNullParameter(offerScoreboardApi, "api");
    }

    public final Object getMiniScoreboard(String fixtureId, Continuation continuation) {
        // The cast holds because this class passes ApiHolder only an OfferScoreboardApi.
        return ((OfferScoreboardApi) getApi()).getMiniScoreBoardByFixtureId(fixtureId, continuation);
    }
}
