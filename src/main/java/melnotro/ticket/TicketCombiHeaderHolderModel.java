/*
 * Epoxy model for the combi group header that uses GroupHolder. Its state is the groupInfo field
 * and an expanded flag kept by JalvedorGroupAdapter; both are set by chained methods that call
 * onMutation first, and equals and hashCode cover both together with the superclass state. unbind
 * goes through unbindHolder to the superclass, and the pre-bind and post-bind hooks check that the
 * hash recorded in addTo has not changed.
 */
package melnotro.ticket;

import android.view.ViewParent;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.GroupInfo;

import com.airbnb.epoxy.GeneratedModel;

public class TicketCombiHeaderHolderModel
  extends JalvedorGroupAdapter
  implements GeneratedModel, TicketCombiHeaderModelBuilder
{
  /**
   * Both arguments are passed unchanged to JalvedorGroupAdapter.
   */
  public TicketCombiHeaderHolderModel(TranslationsRepository translations, kotlin.jvm.functions.Function1 callback)
  {
    super(translations, callback);
  }
  
  @Override
  public void handlePostBind(Object holder, int position)
  {
    onModelChangedDuringBind((GroupHolder)holder, position);
  }
  
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position)
  {
    onModelChangedBeforeBind(viewHolder, (GroupHolder)holder, position);
  }
  
  /**
   * Forwards through unbindHolder to the superclass unbind.
   */
  @Override
  public void unbind(GroupHolder holder)
  {
    unbindHolder(holder);
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof TicketCombiHeaderHolderModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    TicketCombiHeaderHolderModel other = (TicketCombiHeaderHolderModel)object;
    GroupInfo info = groupInfo;
    if (info != null ? !info.equals(other.groupInfo) : other.groupInfo != null) {
      return false;
    }
    // Only the expanded flag differs when the header is toggled, so this check is what makes
    // Epoxy's diff treat a toggled header as changed and rebind it.
    return isExpanded() == other.isExpanded();
  }
  
  @Override
  public int hashCode()
  {
    int result = super.hashCode() * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31 + 0;
    result = result * 31;
    GroupInfo info = groupInfo;
    int hash;
    if (info != null) {
      hash = info.hashCode();
    } else {
      hash = 0;
    }
    // Example with superclass hash 1, groupInfo null and expanded true: 31^5 = 28629151, then
    // 28629151 * 31 + 1 = 887503682.
    return (result + hash) * 31 + (isExpanded() ? 1 : 0);
  }
  
  @Override
  public GroupHolder createNewHolder(ViewParent parent)
  {
    return new GroupHolder();
  }
  
  /**
   * The flag is stored through updateExpanded and read back with isExpanded in equals, hashCode
   * and toString.
   */
  @Override
  public TicketCombiHeaderHolderModel setExpanded(boolean expanded)
  {
    onMutation();
    super.updateExpanded(expanded);
    return this;
  }
  
  @Override
  public TicketCombiHeaderHolderModel setGroupInfo(GroupInfo groupInfo)
  {
    // groupInfo is written directly to the field that equals and hashCode read.
    onMutation();
    this.groupInfo = groupInfo;
    return this;
  }
  
  public void onModelChangedDuringBind(GroupHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  public void onModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, GroupHolder holder, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public TicketCombiHeaderHolderModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public TicketCombiHeaderHolderModel id(CharSequence id)
  {
    super.id(id);
    return this;
  }
  
  /**
   * Public route to the superclass unbind, used by the unbind override.
   */
  public void unbindHolder(GroupHolder holder)
  {
    super.unbind(holder);
  }
  
  @Override
  public String toString()
  {
    return "TicketCombiHeaderHolderModel_{groupInfo=" + groupInfo + ", expanded=" + isExpanded() + "}" + super.toString();
  }
  
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
