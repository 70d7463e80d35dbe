/*
 * Lists the chainable calls that TicketCombinationEpoxyModel supports, setting the listener and
 * the id, each returning the builder.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

public interface TicketCombinationModelBuilder {
    TicketCombinationModelBuilder listener(TicketCombinationHolderModel.TicketCombinationListener listener);
    TicketCombinationModelBuilder id(CharSequence charSequence);
}
