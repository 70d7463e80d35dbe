package app.ticket.arena;

import fortuna.feature.ticketArena.model.BetslipRequestOptions;

/**
 * Supplies the jalvedor request options that a page loader sends.
 */
public interface JalvedorOptionsProvider {
    BetslipRequestOptions getRequestOptions();
}
