package melnotro.prematchui;

import fortuna.core.odds.data.SupportableMarket;

import java.util.Map;

public interface OddsSelectionController {

    /**
     * The name keeps the spelling getSelectedOdsIds, and implementations must match it exactly.
     */
    kotlinx.coroutines.flow.Flow getSelectedOdsIds();

    boolean isOddSelected(String ref);

    Object loadOdd(String oddId, String productId, SupportableMarket market, kotlin.coroutines.Continuation callback);

    Object placeBet(double stake, String eventId, String betType, Map result, SupportableMarket market, kotlin.coroutines.Continuation callback);
}
