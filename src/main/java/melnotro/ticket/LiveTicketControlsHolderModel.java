/*
 * Epoxy model for the live ticket controls row: it creates ControlsHolder instances for the live
 * controls layout and keeps the logged flag, ticket, points and changes-handling type in
 * BaseTicketControlsModel state, written by the chained setters through the superclass update
 * methods. Each setter calls onMutation before it writes. addTo adds the model to the controller
 * and records its hash. The pre-bind and post-bind hooks then compare the current hash with that
 * record, so equals and hashCode must cover every value a setter writes.
 */
package melnotro.ticket;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.ListenableSpinner;

import fortuna.core.jalvedor.model.ChangesHandlingType;
import fortuna.core.ticket.data.Ticket;

import com.airbnb.epoxy.GeneratedModel;

public class LiveTicketControlsHolderModel
  extends BaseTicketControlsModel
  implements GeneratedModel, LiveTicketControlsModelBuilder
{
  /**
   * Every argument is passed unchanged to BaseTicketControlsModel; this class adds no fields of
   * its own.
   */
  public LiveTicketControlsHolderModel(TranslationsRepository translations, kotlin.jvm.functions.Function1 onCheck, ListenableSpinner.OnSpinnerEventsListener spinnerEventsListener, kotlin.jvm.functions.Function1 onRefresh, kotlin.jvm.functions.Function1 onToggle, boolean enabled, boolean visible)
  {
    super(translations, onCheck, spinnerEventsListener, onRefresh, onToggle, enabled, visible);
  }
  
  /**
   * Epoxy calls this after the holder is bound; it fails if bind code changed any value that
   * hashCode counts.
   */
  @Override
  public void handlePostBind(Object holder, int position)
  {
    onModelChangedDuringBind((ControlsHolder)holder, position);
  }
  
  @Override
  public LiveTicketControlsHolderModel setPoints(int points)
  {
    // onMutation() is called before the superclass update, the same order every setter in these models
    // uses.
    onMutation();
    super.updatePoints(points);
    return this;
  }
  
  @Override
  public LiveTicketControlsHolderModel setTicket(Ticket ticket)
  {
    onMutation();
    // The ticket is read back through getTicket in equals, hashCode and toString, so a ticket that
    // is not equal to the old one makes the model differ in diffing.
    super.updateTicket(ticket);
    return this;
  }
  
  @Override
  public int getDefaultLayout()
  {
    return R.layout.adapter_ticket_controls_live;
  }
  
  /**
   * Public route to BaseTicketControlsModel.unbind; the unbind override below forwards here.
   */
  public void unbindHolder(ControlsHolder holder)
  {
    super.unbind(holder);
  }
  
  /**
   * Epoxy calls this just before binding; it fails if the model was changed after it was added to
   * a controller.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position)
  {
    onModelChangedBeforeBind(viewHolder, (ControlsHolder)holder, position);
  }
  
  @Override
  public void unbind(ControlsHolder holder)
  {
    unbindHolder((ControlsHolder)holder);
  }
  
  /**
   * The superclass state must match first, then logged, ticket, points and changes-handling type,
   * with null object fields equal only to null.
   */
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof LiveTicketControlsHolderModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    LiveTicketControlsHolderModel other = (LiveTicketControlsHolderModel)object;
    if (isLogged() != other.isLogged()) {
      return false;
    }
    if (getTicket() != null ? !getTicket().equals(other.getTicket()) : other.getTicket() != null) {
      return false;
    }
    if (getPoints() != other.getPoints()) {
      return false;
    }
    if (getChangesHandlingType() != null ? !getChangesHandlingType().equals(other.getChangesHandlingType()) : other.getChangesHandlingType() != null) {
      return false;
    }
    return true;
  }
  
  /**
   * Folds the superclass hash and the four fields compared in equals, using the multiplier 31;
   * each '+ 0' step only multiplies by 31 again. With a superclass hash of 1 the first four steps
   * give 31, 961, 29791 and 923521, and logged true then gives 923521 * 31 + 1 = 28629152. Larger
   * values wrap in int arithmetic, which only changes the number, not its agreement with equals.
   */
  @Override
  public int hashCode()
  {
    int result = super.hashCode() * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + (isLogged() ? 1 : 0);
    int hash;
    if (getTicket() != null) {
      hash = getTicket().hashCode();
    } else {
      hash = 0;
    }
    // The ticket hash (0 for null) is mixed in, and then points is added as a raw int after one
    // more multiplication by 31.
    result = (result * 31 + hash) * 31 + getPoints();
    result = result * 31;
    if (getChangesHandlingType() != null) {
      hash = getChangesHandlingType().hashCode();
    } else {
      hash = 0;
    }
    return result + hash;
  }
  
  @Override
  public LiveTicketControlsHolderModel setChangesHandlingType(ChangesHandlingType changesHandlingType)
  {
    onMutation();
    super.updateChangesHandlingType(changesHandlingType);
    return this;
  }
  
  @Override
  public String toString()
  {
    return "LiveTicketControlsHolderModel_{logged=" + isLogged() + ", ticket=" + getTicket() + ", points=" + getPoints() + ", changesHandlingType=" + getChangesHandlingType() + "}" + super.toString();
  }
  
  @Override
  public ControlsHolder createNewHolder(ViewParent parent)
  {
    // parent is not used; an empty holder is returned for Epoxy to fill.
    return new ControlsHolder();
  }
  
  public void onModelChangedDuringBind(ControlsHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  /**
   * The model is added to the controller first, and addWithDebugValidation then records its hash
   * as the baseline for the later bind checks.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ControlsHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  /**
   * Both id overloads return this concrete type so chained calls keep access to the setters.
   */
  @Override
  public LiveTicketControlsHolderModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public LiveTicketControlsHolderModel id(CharSequence id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public LiveTicketControlsHolderModel setLogged(boolean logged)
  {
    // logged takes part in equals and hashCode as a 1 or 0 term.
    onMutation();
    super.updateLogged(logged);
    return this;
  }
}
