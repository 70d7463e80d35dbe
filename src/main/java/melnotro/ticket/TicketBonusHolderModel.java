package melnotro.ticket;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;

import fortuna.core.ticket.data.TicketItem;

import com.airbnb.epoxy.GeneratedModel;

/**
 * Equality and hash cover the superclass state plus ticketItem, so two instances holding equal
 * items count as the same model.
 */
public class TicketBonusHolderModel
  extends BaseTicketItemModel
  implements GeneratedModel, TicketItemBuilder
{
  public TicketBonusHolderModel(String text)
  {
    super(text);
  }
  
  @Override
  public void A(Object holder, int position)
  {
    onModelChangedDuringBind((ItemHolder)holder, position);
  }
  
  @Override
  public int C0()
  {
    return R.layout.adapter_ticket_bonus;
  }
  
  @Override
  public void J(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position)
  {
    onModelChangedBeforeBind(viewHolder, (ItemHolder)holder, position);
  }
  
  @Override
  public void U0(Object holder)
  {
    unbindHolder((ItemHolder)holder);
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof TicketBonusHolderModel)) {
      return false;
    }
    // The superclass check runs first; only then is ticketItem compared, with two nulls counting
    // as equal.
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
  public ItemHolder Y0(ViewParent parent)
  {
    return new ItemHolder();
  }
  
  public void onModelChangedDuringBind(ItemHolder holder, int position)
  {
    V0("The model was changed during the bind call.", position);
  }
  
  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ItemHolder holder, int position)
  {
    V0("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public int hashCode()
  {
    // The four constant-zero steps multiply the superclass hash by 31^5 = 28629151 before
    // ticketItem is added. With super hash 1 and no item the result is 28629151. Int arithmetic
    // wraps on overflow.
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
  public TicketBonusHolderModel J0(long id)
  {
    super.J0(id);
    return this;
  }
  
  @Override
  public TicketBonusHolderModel id(CharSequence id)
  {
    super.K0(id);
    return this;
  }
  
  @Override
  public TicketBonusHolderModel ticketItem(TicketItem ticketItem)
  {
    // Like every setter in these models, O0() is called before the field changes.
    O0();
    this.ticketItem = ticketItem;
    return this;
  }
  
  public void unbindHolder(ItemHolder holder)
  {
    super.c1(holder);
  }
  
  @Override
  public String toString()
  {
    return "TicketBonusHolderModel_{ticketItem=" + ticketItem + "}" + super.toString();
  }
  
  @Override
  public void w0(com.airbnb.epoxy.c controller)
  {
    super.w0(controller);
    x0(controller);
  }
}
