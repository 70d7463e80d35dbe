package melnotro.ticket;

import fortuna.core.jalvedor.model.JalvedorEnhancementInfo;
import fortuna.core.ticket.data.CurrencyCode;

/**
 * Chained setters for TicketJalvedorEnhancementModel: enhancement info, currency code, total win
 * and id.
 */
public interface TicketJalvedorEnhancementBuilder {
    TicketJalvedorEnhancementBuilder jalvedorEnhancementInfo(JalvedorEnhancementInfo b);

    TicketJalvedorEnhancementBuilder ticketCurrencyCode(CurrencyCode c);

    TicketJalvedorEnhancementBuilder ticketTotalWin(Double d);

    TicketJalvedorEnhancementBuilder id(CharSequence s);
}
