/*
 * Chained setters for a system ticket item row: id, ticket item, ticket kind and bet-builder
 * markets, each returning this builder type.
 */
package melnotro.ticket;

import fortuna.core.network.ApiResult;
import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

public interface TicketSystemItemBuilder {
    TicketSystemItemBuilder id(CharSequence s);

    TicketSystemItemBuilder ticketItem(TicketItem t);

    TicketSystemItemBuilder ticketKind(TicketKind t);

    TicketSystemItemBuilder betBuilderMarkets(ApiResult a);
}
