/*
 * Epoxy model for the ticket header row that uses HeaderHolder and the header layout. Its chained
 * setters map builder names onto JalvedorHeaderAdapter state: modes go to the selected modes and
 * the retail-ticket flag goes to source visibility, next to ticket mode and ticket source, each
 * written after onMutation. equals, hashCode and toString read that state back through the
 * superclass getters. The pre-bind and post-bind hooks check that the hash recorded in addTo has
 * not changed.
 */
package melnotro.ticket;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.ListenableSpinner;

import fortuna.core.ticket.data.TicketMode;
import fortuna.core.ticket.data.TicketSource;

import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

public class TicketHeaderHolderModel
  extends JalvedorHeaderAdapter
  implements GeneratedModel, TicketHeaderModelBuilder
{
  /**
   * Every argument is passed unchanged to JalvedorHeaderAdapter.
   */
  public TicketHeaderHolderModel(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onModeChanged, ListenableSpinner.OnSpinnerEventsListener spinnerEventsListener, TranslationsRepository translations, boolean enabled, kotlin.jvm.functions.Function1 onToggle)
  {
    super(action, onModeChanged, spinnerEventsListener, translations, enabled, onToggle);
  }
  
  @Override
  public void handlePostBind(Object holder, int position)
  {
    onModelChangedDuringBind((HeaderHolder)holder, position);
  }
  
  @Override
  public TicketHeaderHolderModel setModes(List modes)
  {
    onMutation();
    // The builder name is modes, but the value is stored with setSelectedModes and read back with
    // getSelectedModes.
    super.setSelectedModes(modes);
    return this;
  }
  
  @Override
  public TicketHeaderHolderModel setRetailTicketEnabled(boolean retailTicketEnabled)
  {
    onMutation();
    // The retail flag is stored as source visibility, and isSourceVisible is what equals and
    // hashCode compare.
    super.setSourceVisible(retailTicketEnabled);
    return this;
  }
  
  @Override
  public int getDefaultLayout()
  {
    return R.layout.adapter_ticket_header;
  }
  
  @Override
  public TicketHeaderHolderModel setTicketMode(TicketMode ticketMode)
  {
    onMutation();
    // Stored with updateTicketMode and read back with getTicketMode.
    super.updateTicketMode(ticketMode);
    return this;
  }
  
  @Override
  public TicketHeaderHolderModel setTicketSource(TicketSource ticketSource)
  {
    onMutation();
    // Stored with updateTicketSource and read back with getTicketSource.
    super.updateTicketSource(ticketSource);
    return this;
  }
  
  /**
   * Not an override; it only delegates to the superclass unbind.
   */
  public void unbind(HeaderHolder holder)
  {
    super.unbind(holder);
  }
  
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position)
  {
    onModelChangedBeforeBind(viewHolder, (HeaderHolder)holder, position);
  }
  
  /**
   * The superclass state is compared first, then selected modes, ticket mode, source visibility
   * and ticket source, with null object values equal only to null.
   */
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof TicketHeaderHolderModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    TicketHeaderHolderModel other = (TicketHeaderHolderModel)object;
    if (getSelectedModes() != null ? !getSelectedModes().equals(other.getSelectedModes()) : other.getSelectedModes() != null) {
      return false;
    }
    if (getTicketMode() != null ? !getTicketMode().equals(other.getTicketMode()) : other.getTicketMode() != null) {
      return false;
    }
    if (isSourceVisible() != other.isSourceVisible()) {
      return false;
    }
    if (getTicketSource() != null ? !getTicketSource().equals(other.getTicketSource()) : other.getTicketSource() != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public HeaderHolder createNewHolder(ViewParent parent)
  {
    return new HeaderHolder();
  }
  
  /**
   * The superclass hash is multiplied by 31 five times, then selected modes, ticket mode, source
   * visibility (1 or 0) and ticket source are each added, with another multiplication by 31 before
   * each one after the first. With superclass hash 1 and every field null or false, 28629151 is
   * multiplied by 31 three more times and wraps in int arithmetic.
   */
  @Override
  public int hashCode()
  {
    int result = super.hashCode() * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31;
    int hash;
    if (getSelectedModes() != null) {
      hash = getSelectedModes().hashCode();
    } else {
      hash = 0;
    }
    result = (result + hash) * 31;
    if (getTicketMode() != null) {
      hash = getTicketMode().hashCode();
    } else {
      hash = 0;
    }
    result = (result + hash) * 31;
    if (isSourceVisible()) {
      hash = 1;
    } else {
      hash = 0;
    }
    result = (result + hash) * 31;
    if (getTicketSource() != null) {
      hash = getTicketSource().hashCode();
    } else {
      hash = 0;
    }
    return result + hash;
  }
  
  @Override
  public String toString()
  {
    // The labels follow the builder names: "selected" shows the ticket mode and
    // "retailTicketEnabled" shows source visibility.
    return "TicketHeaderHolderModel_{modes=" + getSelectedModes() + ", selected=" + getTicketMode() + ", retailTicketEnabled=" + isSourceVisible() + ", ticketSource=" + getTicketSource() + "}" + super.toString();
  }
  
  /**
   * The model is added to the controller first, and then its hash is recorded for the bind checks.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  public void onModelChangedDuringBind(HeaderHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, HeaderHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public TicketHeaderHolderModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public TicketHeaderHolderModel id(CharSequence id)
  {
    super.id(id);
    return this;
  }
}
