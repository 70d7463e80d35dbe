package melnotro.ticket;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

/**
 * Ticket-level base for deposit rows. It passes every constructor argument unchanged to
 * BaseDepositItemModel.
 */
public abstract class BaseTicketDepositModel extends BaseDepositItemModel {
    public BaseTicketDepositModel(melnotro.qy.a_2 onStartEditing, melnotro.qy.a_2 onStopEditing, EditTextSelect.SelectionListener globalKeyboardListener, melnotro.qy.l onBetValue, TranslationsRepository tm, boolean add7NewToDeposit) {
        super(onStartEditing, onStopEditing, globalKeyboardListener, onBetValue, tm, add7NewToDeposit);
    }
}
