/*
 * Chained setters for the system list header: the advanced-enabled flag and id.
 */
package melnotro.ticket;

public interface TicketSystemListHeaderBuilder {
    TicketSystemListHeaderBuilder advancedEnabled(boolean z);

    TicketSystemListHeaderBuilder id(CharSequence s);
}
