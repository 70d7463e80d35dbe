/*
 * Chained setters for a ticket deposit row: id, ticket, seek-bar step values, balance, seek-bar
 * enable flag, user deposit, deposit logging text watcher and ticket mode, each returning the
 * builder.
 */
package melnotro.ticket;

import android.text.TextWatcher;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

public interface TicketDepositBuilder {
    TicketDepositBuilder id(CharSequence s);

    TicketDepositBuilder ticket(Ticket t);

    TicketDepositBuilder seekBarSteps(Double[] d);

    TicketDepositBuilder balance(Double d);

    TicketDepositBuilder enableSeekBar(boolean enable);

    TicketDepositBuilder userDeposit(Double t);

    TicketDepositBuilder depositLoggingTextWatcher(TextWatcher textWatcher);

    TicketDepositBuilder type(TicketMode t);
}
