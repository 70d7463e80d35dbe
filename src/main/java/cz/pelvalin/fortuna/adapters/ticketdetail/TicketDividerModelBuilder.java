package cz.pelvalin.fortuna.adapters.ticketdetail;

/**
 * Chained setters of the divider row. Each returns the builder.
 */
public interface TicketDividerModelBuilder {
    TicketDividerModelBuilder id(CharSequence charSequence);
}
