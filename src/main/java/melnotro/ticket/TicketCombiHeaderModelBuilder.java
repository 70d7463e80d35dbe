/*
 * Chained setters for the combi header model: id, expanded flag and group info, each returning the
 * builder.
 */
package melnotro.ticket;

import fortuna.core.ticket.data.GroupInfo;

public abstract interface TicketCombiHeaderModelBuilder
{
  public abstract TicketCombiHeaderModelBuilder id(CharSequence id);
  
  public abstract TicketCombiHeaderModelBuilder setExpanded(boolean expanded);
  
  public abstract TicketCombiHeaderModelBuilder setGroupInfo(GroupInfo groupInfo);
}
