/*
 * Abstract deposit row model with no behaviour of its own: its constructor hands the two editing
 * callbacks, the keyboard listener, the bet-value callback, the translations and the
 * add7NewToDeposit flag unchanged to BaseDepositItemModel.
 */
package melnotro.ticket;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

public abstract class BaseTicketDepositModel extends BaseDepositItemModel {
    public BaseTicketDepositModel(kotlin.jvm.functions.Function0 onStartEditing, kotlin.jvm.functions.Function0 onStopEditing, EditTextSelect.SelectionListener globalKeyboardListener, kotlin.jvm.functions.Function1 onBetValue, TranslationsRepository tm, boolean add7NewToDeposit) {
        super(onStartEditing, onStopEditing, globalKeyboardListener, onBetValue, tm, add7NewToDeposit);
    }
}
