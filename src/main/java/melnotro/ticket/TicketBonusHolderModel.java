/*
 * Epoxy model for a ticket bonus row that uses ItemHolder and the bonus layout. Its only own state
 * is the ticketItem field, which the chained ticketItem method writes after onMutation; that field
 * and the superclass state decide equals and hashCode. addTo records the hash, and the pre-bind
 * and post-bind hooks check that it has not changed.
 */
package melnotro.ticket;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;

import fortuna.core.ticket.data.TicketItem;

import com.airbnb.epoxy.GeneratedModel;

public class TicketBonusHolderModel
  extends BaseTicketBonusModel
  implements GeneratedModel, TicketItemBuilder
{
  /**
   * text is passed unchanged to BaseTicketBonusModel.
   */
  public TicketBonusHolderModel(String text)
  {
    super(text);
  }
  
  @Override
  public void handlePostBind(Object holder, int position)
  {
    onModelChangedDuringBind((ItemHolder)holder, position);
  }
  
  @Override
  public int getDefaultLayout()
  {
    return R.layout.adapter_ticket_bonus;
  }
  
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position)
  {
    onModelChangedBeforeBind(viewHolder, (ItemHolder)holder, position);
  }
  
  /**
   * The superclass state is compared first, then ticketItem by equals, with null matching only
   * null.
   */
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof TicketBonusHolderModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    TicketBonusHolderModel other = (TicketBonusHolderModel)object;
    TicketItem item = ticketItem;
    TicketItem otherItem = other.ticketItem;
    if (item != null ? !item.equals(otherItem) : otherItem != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public ItemHolder createNewHolder(ViewParent parent)
  {
    return new ItemHolder();
  }
  
  public void onModelChangedDuringBind(ItemHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ItemHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  /**
   * With ticketItem null the item adds 0, so the result is the superclass hash times 31 to the
   * fifth power, wrapping in int arithmetic.
   */
  @Override
  public int hashCode()
  {
    int result = super.hashCode() * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31;
    TicketItem item = ticketItem;
    int hash = 0;
    if (item != null) {
      hash = item.hashCode();
    }
    return result + hash;
  }
  
  @Override
  public TicketBonusHolderModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public TicketBonusHolderModel id(CharSequence id)
  {
    super.id(id);
    return this;
  }
  
  /**
   * The field is written directly, not through a superclass method, so equals, hashCode and
   * toString read the same ticketItem.
   */
  @Override
  public TicketBonusHolderModel ticketItem(TicketItem ticketItem)
  {
    onMutation();
    this.ticketItem = ticketItem;
    return this;
  }
  
  /**
   * Not an override; it only delegates to BaseTicketBonusModel.unbind.
   */
  public void unbind(ItemHolder holder)
  {
    super.unbind(holder);
  }
  
  @Override
  public String toString()
  {
    return "TicketBonusHolderModel_{ticketItem=" + ticketItem + "}" + super.toString();
  }
  
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
