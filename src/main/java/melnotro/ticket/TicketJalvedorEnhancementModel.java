/*
 * Adds Epoxy's generated-model plumbing to TicketJalvedorEnhancementModel_, which holds the three
 * fields and receives the translations and onBetValue callback. Setters call onMutation before
 * storing and return this, createNewHolder supplies the parent's Holder, and the pre- and
 * post-bind hooks check that nothing changed after addTo. Value-based equals and hashCode over the
 * three fields let Epoxy's diffing skip rebinding rows whose info, total win and currency are
 * unchanged.
 */
package melnotro.ticket;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.jalvedor.model.JalvedorEnhancementInfo;
import fortuna.core.ticket.data.CurrencyCode;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for the adapter_ticket_controls_jalvedor_enhancement layout. Its fields are the
 * enhancement info, the ticket's total win and its currency code.
 */
public class TicketJalvedorEnhancementModel extends TicketJalvedorEnhancementModel_ implements GeneratedModel, TicketJalvedorEnhancementBuilder {
    public TicketJalvedorEnhancementModel(TranslationsRepository translations, kotlin.jvm.functions.Function1 onBetValue) {
        super(translations, onBetValue);
    }

    @Override
    public void handlePostBind(Object o, int position) {
        // Casting to the parent's Holder type makes any other holder fail with a
        // ClassCastException.
        handlePostBind((TicketJalvedorEnhancementModel_.Holder) o, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_controls_jalvedor_enhancement;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object o, int position) {
        handlePreBind(viewHolder, (TicketJalvedorEnhancementModel_.Holder) o, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TicketJalvedorEnhancementModel)) {
            return false;
        }
        // The parent's own equality must hold before the three fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        TicketJalvedorEnhancementModel_ that = (TicketJalvedorEnhancementModel) o;
        if (getJalvedorEnhancementInfo() != null ? !getJalvedorEnhancementInfo().equals(that.getJalvedorEnhancementInfo()) : that.getJalvedorEnhancementInfo() != null) {
            return false;
        }
        // Total win uses Double.equals, so 0.0 and -0.0 count as different and NaN matches NaN.
        if (getTicketTotalWin() != null ? !getTicketTotalWin().equals(that.getTicketTotalWin()) : that.getTicketTotalWin() != null) {
            return false;
        }
        if (getTicketCurrencyCode() != null ? !getTicketCurrencyCode().equals(that.getTicketCurrencyCode()) : that.getTicketCurrencyCode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Info enters with the largest multiplier and the currency code is added last, so a change
        // in any of the three fields usually changes the hash, which the bind checks depend on.
        return ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getJalvedorEnhancementInfo() != null ? getJalvedorEnhancementInfo().hashCode() : 0)) * 31
                + (getTicketTotalWin() != null ? getTicketTotalWin().hashCode() : 0)) * 31
                + (getTicketCurrencyCode() != null ? getTicketCurrencyCode().hashCode() : 0);
    }

    @Override
    public TicketJalvedorEnhancementModel jalvedorEnhancementInfo(JalvedorEnhancementInfo info) {
        // onMutation comes first so that Epoxy can stop a model already added to a controller from
        // being edited.
        onMutation();
        super.setJalvedorEnhancementInfo(info);
        return this;
    }

    @Override
    public TicketJalvedorEnhancementModel_.Holder createNewHolder(ViewParent parent) {
        return new TicketJalvedorEnhancementModel_.Holder();
    }

    public void handlePostBind(TicketJalvedorEnhancementModel_.Holder holder, int position) {
        // Runs after binding and fails if binding itself changed one of the fields that hashCode
        // covers.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, TicketJalvedorEnhancementModel_.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketJalvedorEnhancementModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketJalvedorEnhancementModel id(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public TicketJalvedorEnhancementModel ticketCurrencyCode(CurrencyCode code) {
        onMutation();
        super.setTicketCurrencyCode(code);
        return this;
    }

    @Override
    public TicketJalvedorEnhancementModel ticketTotalWin(Double d) {
        onMutation();
        super.setTicketTotalWin(d);
        return this;
    }

    @Override
    public String toString() {
        // The label in this text differs from the class name, so search logs for this label rather
        // than for the class name.
        return "TicketAvailableJalvedorEnhancementHolderModel_{jalvedorEnhancementInfo=" + getJalvedorEnhancementInfo() + ", ticketTotalWin="
                + getTicketTotalWin() + ", ticketCurrencyCode=" + getTicketCurrencyCode() + "}" + super.toString();
    }

    public void unbind(TicketJalvedorEnhancementModel_.Holder holder) {
        super.unbindHolder(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state after super.addTo, and the two validate
        // calls later compare against it.
        addWithDebugValidation(controller);
    }
}
