/*
 * Wraps TicketDividerHolderModel as an Epoxy model for the adapter_ticket_divider layout, passing
 * the given Type to the superclass. The hooks before and after binding route to
 * validateStateHasNotChangedSinceAdded, which flags changes made after the model was added. The
 * class holds no state of its own, so equality and hashing rest on the superclass alone.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import android.view.ViewParent;

import cz.pelvalin.fortuna.cz.R;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TicketDividerEpoxyModel extends TicketDividerHolderModel implements GeneratedModel, TicketDividerModelBuilder {

    public TicketDividerEpoxyModel(Type type) {
        super(type);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        // The holder object is cast, so Epoxy handing over another holder type throws
        // ClassCastException.
        checkUnchangedOnBind((TicketDividerViewHolder) obj, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_divider;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        checkUnchangedBeforeBind(holder, (TicketDividerViewHolder) obj, position);
    }


    @Override
    public TicketDividerViewHolder createNewHolder(ViewParent viewParent) {
        return new TicketDividerViewHolder();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketDividerEpoxyModel)) {
            return false;
        }
        // With no fields of its own, the result is whatever the superclass comparison gives.
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    public void checkUnchangedOnBind(TicketDividerViewHolder ticketDividerViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkUnchangedBeforeBind(EpoxyViewHolder holder, TicketDividerViewHolder ticketDividerViewHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TicketDividerEpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public int hashCode() {
        // With superclass hash h, the four zero terms give h*31^4, which is h*923521. Equal
        // superclass state therefore yields equal hashes, as equals requires.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public TicketDividerEpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void unbindHolder(TicketDividerViewHolder ticketDividerViewHolder) {
        super.unbind(ticketDividerViewHolder);
    }

    @Override
    public String toString() {
        // The braces hold an empty field list, and the superclass text follows them.
        return "TicketDividerHolderModel_{}" + super.toString();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        // The superclass handles the controller before addWithDebugValidation runs; keep this order.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
