/*
 * Epoxy model that ties BaseTicketItemModel's binding to the adapter_ticket_item layout and a
 * plain ItemHolder. Each builder setter calls onMutation before storing its value and returns this
 * for chaining. The pre- and post-bind hooks check that nothing changed after the model was added
 * to a controller. equals and hashCode add the ticket item, ticket kind and bet-builder markets to
 * the parent's result, and Epoxy's diffing uses them to decide whether a row must be rebound.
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

public class TicketAkoItemModel extends BaseTicketItemModel implements GeneratedModel, TicketAkoItemBuilder {
    public TicketAkoItemModel(TranslationsRepository translations, kotlin.jvm.functions.Function2 onRemoveItemClick, kotlin.jvm.functions.Function4 onItemEventClick) {
        super(translations, onRemoveItemClick, onItemEventClick);
    }

    @Override
    public void handlePostBind(Object o, int position) {
        // Epoxy calls this Object overload, and the cast means only an ItemHolder may be passed.
        handlePostBind((ItemHolder) o, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_item;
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
        if (!(o instanceof TicketAkoItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        JalvedorItemAdapter that = (TicketAkoItemModel) o;
        // The check is null-safe: two null ticket items count as equal, while one null and one set
        // do not. The same pattern follows for kind and markets.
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
        // The four "* 31 + 0" steps only scale the parent's hash. The fields then enter in the
        // order of equals: the markets hash is added as is, the kind hash is multiplied by 31 and
        // the item hash by 961.
        return ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getTicketItem() != null ? getTicketItem().hashCode() : 0)) * 31 + (getTicketKind() != null ? getTicketKind().hashCode() : 0)) * 31
                + (getBetBuilderMarkets() != null ? getBetBuilderMarkets().hashCode() : 0);
    }

    @Override
    public TicketAkoItemModel betBuilderMarkets(ApiResult markets) {
        // onMutation must run before the field changes so that Epoxy can refuse edits to a model
        // already added to a controller.
        onMutation();
        super.setBetBuilderMarkets(markets);
        return this;
    }

    @Override
    public ItemHolder createNewHolder(ViewParent parent) {
        return new ItemHolder();
    }

    public void handlePostBind(ItemHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, ItemHolder holder, int position) {
        // The check relies on hashCode, so every field it covers must stay fixed from addTo until
        // binding finishes.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketAkoItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketAkoItemModel id(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public String toString() {
        return "TicketAkoItemHolderModel_{ticketItem=" + getTicketItem() + ", ticketKind=" + getTicketKind() + ", betBuilderMarkets=" + getBetBuilderMarkets()
                + "}" + super.toString();
    }

    @Override
    public TicketAkoItemModel ticketItem(TicketItem item) {
        onMutation();
        super.setTicketItem(item);
        return this;
    }

    @Override
    public TicketAkoItemModel ticketKind(TicketKind kind) {
        onMutation();
        super.setTicketKind(kind);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void unbind(ItemHolder holder) {
        super.unbind(holder);
    }
}
