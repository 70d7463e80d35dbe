package melnotro.offer;

import fortuna.core.offer.data.OfferScoreboardApi;

import melnotro.api.holder.ApiHolder;
import melnotro.hy.c;
import melnotro.ry.m;

public final class MiniScoreboardService extends ApiHolder {
    public MiniScoreboardService(OfferScoreboardApi offerScoreboardApi) {
        m.l(offerScoreboardApi, "api");
        super(offerScoreboardApi);
    }

    /**
     * Passes fixtureId and continuation unchanged to the scoreboard API, with no mapping or
     * caching here.
     */
    public final Object getMiniScoreboard(String fixtureId, c continuation) {
        return ((OfferScoreboardApi) getApi()).getMiniScoreBoardByFixtureId(fixtureId, continuation);
    }
}
