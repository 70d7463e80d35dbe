/*
 * Wraps TicketCombinationHolderModel as an Epoxy model for the adapter_ticket_combination layout.
 * Epoxy calls handlePreBind before binding and handlePostBind after it, and both route to
 * validateStateHasNotChangedSinceAdded, so a model altered after addTo is reported with a message
 * naming the stage. Equality and hashing extend the superclass result with getData(), so models
 * with equal data and equal superclass state compare equal. The listener and id setters return
 * this as the subclass type, which keeps builder chains going.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class TicketCombinationEpoxyModel extends TicketCombinationHolderModel implements GeneratedModel, TicketCombinationModelBuilder {

    public TicketCombinationEpoxyModel(Function0 onMinus, Function0 onPlus, Function0 onInfo, Function2 onUpdateStake, Function2 onChangeStake, EditTextSelect.SelectionListener listener) {
        super(onMinus, onPlus, onInfo, onUpdateStake, onChangeStake, listener);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        // The holder object is cast to TicketCombinationViewHolder, so any other holder type
        // throws ClassCastException here.
        checkUnchangedOnBind((TicketCombinationViewHolder) obj, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_combination;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        checkUnchangedBeforeBind(holder, (TicketCombinationViewHolder) obj, position);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof rejects null and other model classes before the superclass comparison runs.
        if (!(obj instanceof TicketCombinationEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TicketCombinationEpoxyModel that = (TicketCombinationEpoxyModel) obj;
        // Data is compared null-safely: two null values count as equal, while one null and one
        // non-null count as different.
        if (getData() != null) {
            if (!getData().equals(that.getData())) {
                return false;
            }
        } else if (that.getData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each of the four zero terms adds nothing but still multiplies by 31. With superclass
        // hash h and data hash d, the result is h*31^5+d, which is h*28629151+d, wrapping on int
        // overflow. Null data adds 0.
        return (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getData() != null ? getData().hashCode() : 0);
    }

    @Override
    public TicketCombinationHolderModel.TicketCombinationViewHolder createNewHolder(ViewParent viewParent) {
        // The viewParent argument is not used, and each call returns a fresh, empty holder.
        return new TicketCombinationHolderModel.TicketCombinationViewHolder();
    }

    @Override
    public TicketCombinationEpoxyModel listener(TicketCombinationHolderModel.TicketCombinationListener ticketCombinationListener) {
        // Keep onMutation() ahead of the store. The listener is not part of equals or hashCode, so replacing
        // it does not change equality.
        onMutation();
        super.setListener(ticketCombinationListener);
        return this;
    }

    public void checkUnchangedOnBind(TicketCombinationHolderModel.TicketCombinationViewHolder ticketCombinationViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkUnchangedBeforeBind(EpoxyViewHolder holder, TicketCombinationHolderModel.TicketCombinationViewHolder ticketCombinationViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TicketCombinationEpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public String toString() {
        return "TicketCombinationHolderModel_{data=" + getData() + "}" + super.toString();
    }

    @Override
    public TicketCombinationEpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void unbindHolder(TicketCombinationHolderModel.TicketCombinationViewHolder ticketCombinationViewHolder) {
        super.unbind(ticketCombinationViewHolder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        // The superclass handles the controller first, then addWithDebugValidation runs with the same controller; keep
        // this order.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
