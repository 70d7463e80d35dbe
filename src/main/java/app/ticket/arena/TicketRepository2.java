/*
 * Empty sub-interface of BaseBetsRepository; FirstBetsPageUseCase and PageLoadUseCase take it.
 */
package app.ticket.arena;

import melnotro.bets.BaseBetsRepository;

public interface TicketRepository2 extends BaseBetsRepository {
}
