/*
 * Epoxy model binding TicketSystemListHeaderModel_ to the adapter_ticket_system_header layout. Its
 * only setter of its own, advancedEnabled, calls onMutation and returns this. The pre- and
 * post-bind hooks check that the model did not change after addTo or during binding.
 */
package melnotro.ticket;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TicketSystemListHeaderModel extends TicketSystemListHeaderModel_ implements GeneratedModel, TicketSystemListHeaderBuilder {
    public TicketSystemListHeaderModel(TranslationsRepository translations, kotlin.jvm.functions.Function1 onBetValue) {
        super(translations, onBetValue);
    }

    @Override
    public void handlePostBind(Object o, int position) {
        handlePostBind((TicketSystemListHeaderModel_.Holder) o, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_system_header;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object o, int position) {
        handlePreBind(viewHolder, (TicketSystemListHeaderModel_.Holder) o, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TicketSystemListHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TicketSystemListHeaderModel_ that = (TicketSystemListHeaderModel) o;
        // Beyond the parent's equality, advancedEnabled is the only value compared.
        return getAdvancedEnabled() == that.getAdvancedEnabled();
    }

    @Override
    public int hashCode() {
        // Five multiplications by 31 scale the parent's hash before the flag adds 1 or 0; for
        // example, a parent hash of 1 with the flag on gives 28629151 + 1 = 28629152.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (getAdvancedEnabled() ? 1 : 0);
    }

    @Override
    public TicketSystemListHeaderModel advancedEnabled(boolean z) {
        // onMutation comes before the store so that Epoxy can reject the change once the model is
        // in a controller.
        onMutation();
        super.setAdvancedEnabled(z);
        return this;
    }

    @Override
    public TicketSystemListHeaderModel_.Holder createNewHolder(ViewParent parent) {
        // The parent view is unused, and a fresh Holder is made for each view.
        return new TicketSystemListHeaderModel_.Holder();
    }

    public void handlePostBind(TicketSystemListHeaderModel_.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, TicketSystemListHeaderModel_.Holder holder, int position) {
        // Runs before binding and fails if any field covered by hashCode changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketSystemListHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketSystemListHeaderModel id(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    public void unbind(TicketSystemListHeaderModel_.Holder holder) {
        super.unbindHolder(holder);
    }

    @Override
    public String toString() {
        return "TicketSystemListHeaderHolderModel_{advancedEnabled=" + getAdvancedEnabled() + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // State is recorded after adding so that the two validate calls can compare against it.
        addWithDebugValidation(controller);
    }
}
