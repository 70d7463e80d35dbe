/*
 * Chained setters for the header model: id, modes, retail-ticket flag, ticket mode and ticket
 * source, each returning the builder so that they can be called in one expression.
 */
package melnotro.ticket;

import fortuna.core.ticket.data.TicketMode;
import fortuna.core.ticket.data.TicketSource;

import java.util.List;

public abstract interface TicketHeaderModelBuilder
{
  public abstract TicketHeaderModelBuilder id(CharSequence id);
  
  public abstract TicketHeaderModelBuilder setModes(List modes);
  
  public abstract TicketHeaderModelBuilder setRetailTicketEnabled(boolean retailTicketEnabled);
  
  public abstract TicketHeaderModelBuilder setTicketMode(TicketMode ticketMode);
  
  public abstract TicketHeaderModelBuilder setTicketSource(TicketSource ticketSource);
}
