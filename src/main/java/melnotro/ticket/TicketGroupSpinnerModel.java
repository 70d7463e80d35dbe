/*
 * Adds a group spinner to the ticket item model so the user can pick another group for the item.
 * Each bind builds a new adapter from groups, selects the item's current group, tags the spinner
 * with the item id and installs a selection listener. When a different group is picked, the
 * listener passes the selected id, the item info and the new group to changeBetGroupListener. It
 * then puts the spinner back on the current group, so the spinner shows the new group only after
 * the ticket item itself changes.
 */
package melnotro.ticket;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.ListenableSpinner;

import fortuna.core.ticket.data.TicketItem;

import melnotro.click.ArrayAdapterKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class TicketGroupSpinnerModel
  extends JalvedorItemAdapter
{
  /**
   * Invoked with (selected id, item info, new group); it is not called when the id or the info is
   * null.
   */
  public final kotlin.jvm.functions.Function3 changeBetGroupListener;
  /**
   * Read at every bind to fill the adapter and at every selection to find the position to restore;
   * when it is null the adapter stays empty and the selection falls back to 0.
   */
  public List groups;
  public final ListenableSpinner.OnSpinnerEventsListener spinnerEventsListener;
  
  /**
   * The remove and event-click callbacks and translations go to JalvedorItemAdapter; the
   * group-change and spinner-event listeners are kept in this class.
   */
  public TicketGroupSpinnerModel(TranslationsRepository translations, kotlin.jvm.functions.Function3 onChangeBetGroup, ListenableSpinner.OnSpinnerEventsListener onSpinnerEventsListener, kotlin.jvm.functions.Function2 onRemoveItemClick, kotlin.jvm.functions.Function4 onItemEventClick)
  {
    super(onRemoveItemClick, onItemEventClick, translations);
    changeBetGroupListener = onChangeBetGroup;
    spinnerEventsListener = onSpinnerEventsListener;
  }
  
  /**
   * Static accessor that the anonymous selection listener uses to reach the group-change callback.
   */
  public static final kotlin.jvm.functions.Function3 getOnChangeBetGroup(TicketGroupSpinnerModel model)
  {
    return model.changeBetGroupListener;
  }
  
  @Override
  public void bindHolder(JalvedorItemAdapter.ItemHolder holder)
  {
    super.bindHolder(holder);
    final ListenableSpinner spinner = holder.getGroupSpinner();
    // Layouts without a group spinner skip all of the spinner setup.
    if (spinner != null)
    {
      int selection = 0;
      // A new adapter on every bind drops any items left from an earlier binding of a recycled
      // view.
      ArrayAdapter adapter = new ArrayAdapter(spinner.getContext(), R.layout.dropdown_ticket_item, android.R.id.text1, new ArrayList());
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
      spinner.setAdapter(adapter);
      List groupList = groups;
      if (groupList != null) {
        ArrayAdapterKt.replaceItems(adapter, (Collection)groupList);
      }
      TicketItem item = getTicketItem();
      if (item != null)
      {
        String group = item.getGroup();
        if (group != null)
        {
          groupList = groups;
          Integer index;
          if (groupList != null) {
            // Example: with groups [A, B, C] and item group B the selection is 1; with no item, no
            // group or no groups list it stays 0.
            index = Integer.valueOf(groupList.indexOf(group));
          } else {
            index = null;
          }
          if (index != null) {
            selection = index.intValue();
          }
        }
      }
      spinner.setSelection(selection);
      item = getTicketItem();
      String itemId;
      if (item != null) {
        itemId = item.getItemId();
      } else {
        itemId = null;
      }
      // With no item the tag becomes "spinner-null" through string concatenation.
      spinner.setTag("spinner-" + itemId);
      spinner.setSpinnerEventsListener(spinnerEventsListener);
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
          TicketItem item = getTicketItem();
          // The adapter entry at the picked position is used only if it is a String; anything else
          // ends the handler.
          Object selected = spinner.getAdapter().getItem(position);
          String group;
          if (selected instanceof String) {
            group = (String)selected;
          } else {
            group = null;
          }
          if (group == null) {
            return;
          }
          String currentGroup;
          if (item != null) {
            currentGroup = item.getGroup();
          } else {
            currentGroup = null;
          }
          // Picking the group the item already has does nothing, and the same check makes a
          // selection event for the restored position below return here.
          if (Intrinsics.areEqual(currentGroup, group)) {
            return;
          }
          String selectedId;
          if (item != null) {
            selectedId = item.getSelectedId();
          } else {
            selectedId = null;
          }
          // A non-null selectedId can only come from a non-null item, and the getInfo call below
          // relies on that.
          if (selectedId == null) {
            return;
          }
          if (item.getInfo() == null) {
            return;
          }
          selectedId = item.getSelectedId();
          if (selectedId != null)
          {
            String info = item.getInfo();
            if (info != null) {
              TicketGroupSpinnerModel.getOnChangeBetGroup(TicketGroupSpinnerModel.this).invoke(selectedId, info, group);
            }
          }
          // Restore the selection of the item's current group until the change is applied.
          item = getTicketItem();
          int selection;
          if (item != null)
          {
            String itemGroup = item.getGroup();
            if (itemGroup != null)
            {
              // The list is read now rather than at bind time, so a list set with setGroups after
              // binding is used; a null list, a null group or no item each give position 0.
              List groupList = getGroups();
              Integer index;
              if (groupList != null) {
                index = Integer.valueOf(groupList.indexOf(itemGroup));
              } else {
                index = null;
              }
              if (index != null) {
                selection = index.intValue();
              } else {
                selection = 0;
              }
            }
            else
            {
              selection = 0;
            }
          }
          else
          {
            selection = 0;
          }
          spinner.setSelection(selection);
        }
        
        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
      });
    }
  }
  
  public final List getGroups()
  {
    return groups;
  }
  
  /**
   * The new list fills the adapter only at the next bind, but the selection listener reads it at
   * once.
   */
  public final void setGroups(List groups)
  {
    this.groups = groups;
  }
  
  /**
   * Casts to JalvedorItemAdapter.ItemHolder; a holder of any other type throws ClassCastException.
   */
  @Override
  public void bind(JalvedorItemAdapter.ItemHolder holder)
  {
    // Every bind runs the full spinner setup, including a new adapter and a new listener.
    bindHolder((JalvedorItemAdapter.ItemHolder)holder);
  }
}
