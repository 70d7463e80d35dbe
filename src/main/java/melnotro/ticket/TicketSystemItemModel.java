/*
 * Epoxy model that ties BaseTicketSystemItemModel, and so its group toggle, to the
 * adapter_ticket_system_item layout, with a new ItemHolder per view. Setters call onMutation,
 * store through the parent and return this. The pre-bind hook checks for edits made after addTo,
 * and the post-bind hook checks for edits made during binding. equals and hashCode cover the
 * parent's result plus the ticket item, ticket kind and bet-builder markets, so Epoxy treats a row
 * as unchanged when all of these match.
 */
package melnotro.ticket;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.network.ApiResult;
import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TicketSystemItemModel extends BaseTicketSystemItemModel implements GeneratedModel, TicketSystemItemBuilder {
    public TicketSystemItemModel(kotlin.jvm.functions.Function3 onChangeBetGroup, kotlin.jvm.functions.Function2 onRemoveItemClick, kotlin.jvm.functions.Function4 onItemEventClick, TranslationsRepository translations) {
        // The group-change callback comes first and the translations last, unlike
        // TicketAkoItemModel, where the translations lead.
        super(onChangeBetGroup, onRemoveItemClick, onItemEventClick, translations);
    }

    @Override
    public void handlePostBind(Object o, int position) {
        handlePostBind((ItemHolder) o, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_system_item;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object o, int position) {
        handlePreBind(viewHolder, (ItemHolder) o, position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TicketSystemItemModel)) {
            return false;
        }
        // A failing parent comparison ends the check before any field here is read.
        if (!super.equals(o)) {
            return false;
        }
        JalvedorItemAdapter that = (TicketSystemItemModel) o;
        // The check is null-safe: both null is a match and one null is a mismatch; kind and
        // markets follow the same rule.
        if (getTicketItem() != null ? !getTicketItem().equals(that.getTicketItem()) : that.getTicketItem() != null) {
            return false;
        }
        if (getTicketKind() != null ? !getTicketKind().equals(that.getTicketKind()) : that.getTicketKind() != null) {
            return false;
        }
        if (getBetBuilderMarkets() != null ? !getBetBuilderMarkets().equals(that.getBetBuilderMarkets()) : that.getBetBuilderMarkets() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With all three fields null, the value is the parent's hash times 31 to the seventh
        // power, with int overflow wrapping.
        return ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getTicketItem() != null ? getTicketItem().hashCode() : 0)) * 31 + (getTicketKind() != null ? getTicketKind().hashCode() : 0)) * 31
                + (getBetBuilderMarkets() != null ? getBetBuilderMarkets().hashCode() : 0);
    }

    @Override
    public TicketSystemItemModel betBuilderMarkets(ApiResult markets) {
        // Calling onMutation before the store lets Epoxy reject edits to a model already in a
        // controller.
        onMutation();
        super.setBetBuilderMarkets(markets);
        return this;
    }

    @Override
    public ItemHolder createNewHolder(ViewParent parent) {
        return new ItemHolder();
    }

    public void handlePostBind(ItemHolder holder, int position) {
        // Fails if the bind call changed a field covered by hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, ItemHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "TicketSystemItemHolderModel_{ticketItem=" + getTicketItem() + ", ticketKind=" + getTicketKind() + ", betBuilderMarkets="
                + getBetBuilderMarkets() + "}" + super.toString();
    }

    @Override
    public TicketSystemItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketSystemItemModel id(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added first, and then its state is recorded for the two validate calls.
        addWithDebugValidation(controller);
    }

    @Override
    public TicketSystemItemModel ticketItem(TicketItem item) {
        onMutation();
        super.setTicketItem(item);
        return this;
    }

    @Override
    public TicketSystemItemModel ticketKind(TicketKind kind) {
        onMutation();
        super.setTicketKind(kind);
        return this;
    }

    public void unbind(ItemHolder holder) {
        // Unbinding is left to the parent's unbind.
        super.unbind(holder);
    }
}
