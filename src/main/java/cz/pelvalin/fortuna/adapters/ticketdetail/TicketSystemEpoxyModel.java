/*
 * Wraps TicketSystemHolderModel as an Epoxy model for the adapter_ticket_system layout, handing
 * the update-combination, minus, plus, stake and selection callbacks to the superclass. Besides
 * getData(), it tracks a TicketKind in the inherited kind field, which is set through setKind.
 * Both values feed equals, hashCode and toString. The hooks before and after binding call
 * validateStateHasNotChangedSinceAdded, so a data or kind change made after addTo is reported with
 * a message naming when it happened. The listener, setKind and id methods return this so calls can
 * be chained.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import fortuna.core.ticket.data.TicketKind;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class TicketSystemEpoxyModel extends TicketSystemHolderModel implements GeneratedModel, TicketSystemModelBuilder {

    public TicketSystemEpoxyModel(Function3 onUpdateCombination, Function0 onMinus, Function0 onPlus, Function2 onUpdateStake, Function2 onChangeStake, EditTextSelect.SelectionListener listener) {
        super(onUpdateCombination, onMinus, onPlus, onUpdateStake, onChangeStake, listener);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        checkUnchangedOnBind((TicketSystemViewHolder) obj, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_system;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // The holder object is cast, so another holder type throws ClassCastException.
        checkUnchangedBeforeBind(holder, (TicketSystemViewHolder) obj, position);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketSystemEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Data is compared first and kind second, each null-safely, and the first mismatch returns
        // false.
        TicketSystemEpoxyModel that = (TicketSystemEpoxyModel) obj;
        if (getData() != null) {
            if (!getData().equals(that.getData())) {
                return false;
            }
        } else if (that.getData() != null) {
            return false;
        }
        if (this.kind != null) {
            if (!this.kind.equals(that.kind)) {
                return false;
            }
        } else if (that.kind != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With superclass hash h and data hash d, result is h*31^5+d, and the kind hash k is then
        // folded in as result*31+k. For example, h=1 with null data gives 28629151, and the final
        // value is then 887503681+k.
        int result = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getData() != null ? getData().hashCode() : 0);
        return (result * 31) + (this.kind != null ? this.kind.hashCode() : 0);
    }

    @Override
    public TicketSystemHolderModel.TicketSystemViewHolder createNewHolder(ViewParent viewParent) {
        // viewParent is unused, and every call returns a new empty holder.
        return new TicketSystemHolderModel.TicketSystemViewHolder();
    }

    @Override
    public TicketSystemEpoxyModel listener(TicketSystemHolderModel.TicketSystemListener ticketSystemListener) {
        // Keep onMutation() ahead of the store, as in setKind.
        onMutation();
        super.setListener(ticketSystemListener);
        return this;
    }

    @Override
    public String toString() {
        return "TicketSystemHolderModel_{data=" + getData() + ", kind=" + kind + "}" + super.toString();
    }

    public void checkUnchangedOnBind(TicketSystemViewHolder ticketSystemViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkUnchangedBeforeBind(EpoxyViewHolder holder, TicketSystemViewHolder ticketSystemViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        // The superclass handles the controller before addWithDebugValidation runs; keep this order.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public TicketSystemEpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public TicketSystemEpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TicketSystemEpoxyModel setKind(TicketKind ticketKind) {
        // onMutation() runs before the field write, matching listener.
        onMutation();
        // kind takes part in equals and hashCode, so a new value makes this model unequal to a
        // copy that holds the old kind.
        this.kind = ticketKind;
        return this;
    }

    public void unbindHolder(TicketSystemViewHolder ticketSystemViewHolder) {
        super.unbind(ticketSystemViewHolder);
    }
}
