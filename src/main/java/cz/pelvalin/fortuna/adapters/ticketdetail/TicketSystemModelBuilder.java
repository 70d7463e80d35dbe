/*
 * Declares the chainable setters that TicketSystemEpoxyModel implements for listener, kind and id.
 * The model returns itself from each, so the calls can be chained.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import fortuna.core.ticket.data.TicketKind;

public interface TicketSystemModelBuilder {
    TicketSystemModelBuilder listener(TicketSystemHolderModel.TicketSystemListener ticketSystemListener);
    TicketSystemModelBuilder setKind(TicketKind ticketKind);
    TicketSystemModelBuilder id(CharSequence charSequence);
}
