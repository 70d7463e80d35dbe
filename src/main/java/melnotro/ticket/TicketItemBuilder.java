/*
 * Chained setters for a ticket item row: id and ticket item.
 */
package melnotro.ticket;

import fortuna.core.ticket.data.TicketItem;

public interface TicketItemBuilder {
    TicketItemBuilder id(CharSequence s);

    TicketItemBuilder ticketItem(TicketItem t);
}
