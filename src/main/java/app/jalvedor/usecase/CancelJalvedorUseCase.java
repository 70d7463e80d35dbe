/*
 * Cancels a ticket through the repository, first setting the repository's legacy flag and then
 * requesting a transaction id for the call.
 */
package app.jalvedor.usecase;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.ticket.data.TicketKind;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class CancelJalvedorUseCase {
    public final JalvedorRepository repository;

    public CancelJalvedorUseCase(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.repository = jalvedorRepository;
    }

    public final Object cancel(
        String ticketId,
        TicketKind ticketKind,
        boolean legacy,
        Continuation coroutineContinuation
    ) {
        // The flag is stored on the shared repository before cancel runs, so cancel and any later
        // call on that repository see the value passed here.
        this.repository.setLegacy(legacy);
        JalvedorRepository jalvedorRepository = this.repository;
        // This returns the suspending call's result directly, so the caller's continuation carries
        // the cancel outcome.
        return jalvedorRepository.cancel(ticketId, jalvedorRepository.generateTransactionId(), ticketKind, coroutineContinuation);
    }
}
