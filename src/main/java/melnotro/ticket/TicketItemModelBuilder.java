/*
 * Chained setters for a ticket item model: id, a network ApiResult, a single ticket item, a list
 * of ticket items and the ticket kind, each returning the builder.
 */
package melnotro.ticket;

import fortuna.core.network.ApiResult;
import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import java.util.List;

public abstract interface TicketItemModelBuilder
{
  public abstract TicketItemModelBuilder id(CharSequence id);
  
  public abstract TicketItemModelBuilder setNetworkCallback(ApiResult result);
  
  public abstract TicketItemModelBuilder setTicketItem(TicketItem ticketItem);
  
  public abstract TicketItemModelBuilder setTicketItems(List ticketItems);
  
  public abstract TicketItemModelBuilder setTicketKind(TicketKind ticketKind);
}
