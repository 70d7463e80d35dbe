/*
 * Epoxy model that ties BaseTicketDepositModel to the adapter_ticket_deposit layout and a
 * BaseDepositItemModel.Holder. Its builder setters call onMutation, then the parent's setter, and
 * return this so that calls chain. The pre- and post-bind hooks verify that no field changed after
 * the model was added to a controller. equals and hashCode cover the ticket, type, seek-bar steps,
 * balance, user deposit, whether a text watcher is set and the seek-bar flag, and Epoxy's diffing
 * treats a row as unchanged when all of these match.
 */
package melnotro.ticket;

import android.text.TextWatcher;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Arrays;

public class TicketDepositModel extends BaseTicketDepositModel implements GeneratedModel, TicketDepositBuilder {
    public TicketDepositModel(kotlin.jvm.functions.Function0 onStartEditing, kotlin.jvm.functions.Function0 onStopEditing, EditTextSelect.SelectionListener globalKeyboardListener, kotlin.jvm.functions.Function1 onBetValue, TranslationsRepository translations, boolean add7NewToDeposit) {
        super(onStartEditing, onStopEditing, globalKeyboardListener, onBetValue, translations, add7NewToDeposit);
    }

    @Override
    public void handlePostBind(Object o, int position) {
        // The cast means Epoxy must hand this model a BaseDepositItemModel.Holder, the type that
        // createNewHolder returns.
        handlePostBind((BaseDepositItemModel.Holder) o, position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_ticket_deposit;
    }

    @Override
    public TicketDepositModel balance(Double d) {
        onMutation();
        // balance and userDeposit are boxed Doubles, so null is accepted and in equals it matches
        // only another null.
        super.setBalance(d);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object o, int position) {
        handlePreBind(viewHolder, (BaseDepositItemModel.Holder) o, position);
    }

    @Override
    public BaseDepositItemModel.Holder createNewHolder(ViewParent parent) {
        return new BaseDepositItemModel.Holder();
    }

    @Override
    public TicketDepositModel depositLoggingTextWatcher(TextWatcher watcher) {
        onMutation();
        super.setDepositLoggingTextWatcher(watcher);
        return this;
    }

    @Override
    public TicketDepositModel enableSeekBar(boolean enable) {
        onMutation();
        super.setEnableSeekBar(enable);
        return this;
    }

    public void handlePostBind(BaseDepositItemModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before binding; an exception here means a setter ran after addTo for this position.
     */
    public void handlePreBind(EpoxyViewHolder viewHolder, BaseDepositItemModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TicketDepositModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TicketDepositModel id(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public TicketDepositModel seekBarSteps(Double[] steps) {
        onMutation();
        super.setSeekBarSteps(steps);
        return this;
    }

    @Override
    public TicketDepositModel ticket(Ticket ticket) {
        onMutation();
        super.setTicket(ticket);
        return this;
    }

    @Override
    public TicketDepositModel type(TicketMode mode) {
        onMutation();
        super.setType(mode);
        return this;
    }

    public void unbind(BaseDepositItemModel.Holder holder) {
        super.unbindHolder(holder);
    }

    @Override
    public TicketDepositModel userDeposit(Double d) {
        onMutation();
        super.setUserDeposit(d);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TicketDepositModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BaseDepositItemModel that = (TicketDepositModel) o;
        if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        // Arrays.equals compares element by element, so two distinct arrays holding {1.0, 2.0}
        // match, as do two null arrays.
        if (!Arrays.equals(getSeekBarSteps(), that.getSeekBarSteps())) {
            return false;
        }
        // Balance and user deposit use Double.equals, under which 0.0 and -0.0 differ and NaN
        // equals NaN.
        if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
            return false;
        }
        if (getUserDeposit() != null ? !getUserDeposit().equals(that.getUserDeposit()) : that.getUserDeposit() != null) {
            return false;
        }
        // Watchers are compared only for presence: any two non-null watchers count as equal, so
        // swapping one watcher for another neither marks the model changed nor forces a rebind.
        if ((getDepositLoggingTextWatcher() == null) != (that.getDepositLoggingTextWatcher() == null)) {
            return false;
        }
        return getEnableSeekBar() == that.getEnableSeekBar();
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field so that equal models hash equally. The steps go through
        // Arrays.hashCode, the watcher adds 1 when set and the seek-bar flag adds 1 when true; for
        // example, the last two terms give 0 * 31 + 1 = 1 for an enabled seek bar with no watcher.
        return ((((((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getTicket() != null ? getTicket().hashCode() : 0)) * 31 + (getType() != null ? getType().hashCode() : 0)) * 31
                + Arrays.hashCode(getSeekBarSteps())) * 31 + (getBalance() != null ? getBalance().hashCode() : 0)) * 31
                + (getUserDeposit() != null ? getUserDeposit().hashCode() : 0)) * 31 + (getDepositLoggingTextWatcher() != null ? 1 : 0)) * 31
                + (getEnableSeekBar() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TicketDepositHolderModel_{ticket=" + getTicket() + ", type=" + getType() + ", seekBarSteps=" + getSeekBarSteps() + ", balance="
                + getBalance() + ", userDeposit=" + getUserDeposit() + ", depositLoggingTextWatcher=" + getDepositLoggingTextWatcher()
                + ", enableSeekBar=" + getEnableSeekBar() + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo adds the model first; addWithDebugValidation then records its state for the
        // later validate calls.
        addWithDebugValidation(controller);
    }
}
