/*
 * Chained setters for the live ticket controls model: id, changes-handling type, logged flag,
 * points and ticket, each returning the builder so that a row is set up in one expression.
 */
package melnotro.ticket;

import fortuna.core.jalvedor.model.ChangesHandlingType;
import fortuna.core.ticket.data.Ticket;

public abstract interface LiveTicketControlsModelBuilder
{
  public abstract LiveTicketControlsModelBuilder id(CharSequence id);
  
  public abstract LiveTicketControlsModelBuilder setChangesHandlingType(ChangesHandlingType changesHandlingType);
  
  public abstract LiveTicketControlsModelBuilder setLogged(boolean logged);
  
  public abstract LiveTicketControlsModelBuilder setPoints(int points);
  
  public abstract LiveTicketControlsModelBuilder setTicket(Ticket ticket);
}
