/*
 * Every command here returns nothing, so none of them reports success or failure to its caller.
 */
package melnotro.prematchui;

import fortuna.core.ticket.data.TicketKind;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import melnotro.filter.FilterId;

import java.util.Map;

/**
 * Jalvedor operations used from the prematch UI: selections, stakes, odds, row limits, ticket
 * placement and events.
 */
public interface JalvedorActions {
    void clearJalvedor();

    /**
     * The stake value arrives as text next to an int row id, while updateOdds takes its row id as
     * text.
     */
    void updateStake(String tag, String betType, int rowId, String value);

    void updateOdds(String tag, String rowId, String value);

    void removeSelection(String tag, String tag2);

    void setRowLimit(int tag, String rowId);

    /**
     * The amount is a double here, unlike the text stake values above.
     */
    void placeTicket(TicketKind ticketStatus, String rowId, String marketId, double value, Map<String, String> eventId);

    void dispatchEvent(ActivityResultLauncher<Intent> event);

    void addSelection(String value, String rowId, String marketId, String oddId, String eventId, Integer tag, FilterId period);
}
