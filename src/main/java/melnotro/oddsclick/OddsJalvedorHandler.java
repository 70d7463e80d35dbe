/*
 * Contract for adding a list of odds of one BaseOdd subtype under a ticket kind with two flags,
 * and for taking an odd click handler.
 */
package melnotro.oddsclick;

import cz.pelvalin.fortuna.model.OddClickHandler;

import fortuna.core.odds.data.BaseOdd;
import fortuna.core.ticket.data.TicketKind;

import java.util.List;

public interface OddsJalvedorHandler<T extends BaseOdd> {
    void addOdds(List<? extends T> list, TicketKind ticketKind, boolean z, boolean z2);

    void setOnOddClickListener(OddClickHandler oddClickHandler);
}
