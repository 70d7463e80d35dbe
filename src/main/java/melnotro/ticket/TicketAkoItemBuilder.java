/*
 * Chained setters for an ako ticket item row: id, ticket item, ticket kind and bet-builder
 * markets, each returning the builder.
 */
package melnotro.ticket;

import fortuna.core.network.ApiResult;
import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

public interface TicketAkoItemBuilder {
    TicketAkoItemBuilder id(CharSequence s);

    TicketAkoItemBuilder ticketItem(TicketItem t);

    TicketAkoItemBuilder ticketKind(TicketKind t);

    TicketAkoItemBuilder betBuilderMarkets(ApiResult a);
}
