/*
 * The same eight chained setters as TicketDepositBuilder (id, ticket, seek-bar steps, balance,
 * seek-bar flag, user deposit, deposit logging text watcher and ticket mode), but each returns
 * TicketDepositViewBuilder.
 */
package melnotro.ticket;

import android.text.TextWatcher;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

public interface TicketDepositViewBuilder {
    TicketDepositViewBuilder id(CharSequence s);

    TicketDepositViewBuilder ticket(Ticket t);

    TicketDepositViewBuilder seekBarSteps(Double[] d);

    TicketDepositViewBuilder balance(Double d);

    TicketDepositViewBuilder enableSeekBar(boolean enable);

    TicketDepositViewBuilder userDeposit(Double t);

    TicketDepositViewBuilder depositLoggingTextWatcher(TextWatcher textWatcher);

    TicketDepositViewBuilder type(TicketMode t);
}
