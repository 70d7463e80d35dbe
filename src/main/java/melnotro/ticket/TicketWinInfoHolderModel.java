/*
 * Epoxy model for the win-info row that uses WinInfoHolder and the win-info layout. It holds three
 * strings, a label, a value and a currency, each written directly by a chained setter after
 * onMutation. equals, hashCode and toString cover all three together with the superclass state.
 * addTo records the hash, and the pre-bind and post-bind hooks check that it has not changed.
 */
package melnotro.ticket;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;

import com.airbnb.epoxy.GeneratedModel;

public class TicketWinInfoHolderModel
  extends BaseTicketWinInfoModel
  implements GeneratedModel, TicketWinInfoModelBuilder
{
  @Override
  public void handlePostBind(Object holder, int position)
  {
    onModelChangedDuringBind((WinInfoHolder)holder, position);
  }
  
  @Override
  public int getDefaultLayout()
  {
    return R.layout.adapter_ticket_wininfo;
  }
  
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position)
  {
    onModelChangedBeforeBind(viewHolder, (WinInfoHolder)holder, position);
  }
  
  /**
   * The superclass state is compared first, then label, value and currency with String.equals,
   * with null equal only to null.
   */
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof TicketWinInfoHolderModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    TicketWinInfoHolderModel other = (TicketWinInfoHolderModel)object;
    String value = winInfoLabel;
    if (value != null ? !value.equals(other.winInfoLabel) : other.winInfoLabel != null) {
      return false;
    }
    value = winInfoValue;
    if (value != null ? !value.equals(other.winInfoValue) : other.winInfoValue != null) {
      return false;
    }
    value = currency;
    String otherCurrency = other.currency;
    if (value != null ? !value.equals(otherCurrency) : otherCurrency != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public WinInfoHolder createNewHolder(ViewParent parent)
  {
    return new WinInfoHolder();
  }
  
  /**
   * Example with superclass hash 1, label "a" (hash 97) and a null value and currency: 28629151 +
   * 97 = 28629248, which times 31 gives 887506688. Multiplying by 31 again wraps in int
   * arithmetic, and the null currency adds 0.
   */
  @Override
  public int hashCode()
  {
    int result = super.hashCode() * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31;
    String value = winInfoLabel;
    int hash;
    if (value != null) {
      hash = value.hashCode();
    } else {
      hash = 0;
    }
    result = (result + hash) * 31;
    value = winInfoValue;
    if (value != null) {
      hash = value.hashCode();
    } else {
      hash = 0;
    }
    result = (result + hash) * 31;
    value = currency;
    hash = 0;
    if (value != null) {
      hash = value.hashCode();
    }
    return result + hash;
  }
  
  /**
   * Written straight to the field that equals, hashCode and toString read.
   */
  @Override
  public TicketWinInfoHolderModel setCurrency(String currency)
  {
    onMutation();
    this.currency = currency;
    return this;
  }
  
  public void onModelChangedDuringBind(WinInfoHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, WinInfoHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public TicketWinInfoHolderModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public TicketWinInfoHolderModel id(CharSequence id)
  {
    super.id(id);
    return this;
  }
  
  /**
   * Not an override; it only delegates to the superclass unbind.
   */
  public void unbind(WinInfoHolder holder)
  {
    super.unbind(holder);
  }
  
  /**
   * A changed label changes equals and hashCode, so after a diff Epoxy rebinds the row.
   */
  @Override
  public TicketWinInfoHolderModel setWinInfoLabel(String winInfoLabel)
  {
    onMutation();
    this.winInfoLabel = winInfoLabel;
    return this;
  }
  
  @Override
  public TicketWinInfoHolderModel setWinInfoValue(String winInfoValue)
  {
    onMutation();
    this.winInfoValue = winInfoValue;
    return this;
  }
  
  @Override
  public String toString()
  {
    // The three strings are printed as they are, so a null field shows as "null".
    return "TicketWinInfoHolderModel_{winInfoLabel=" + winInfoLabel + ", winInfoValue=" + winInfoValue + ", currency=" + currency + "}" + super.toString();
  }
  
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
