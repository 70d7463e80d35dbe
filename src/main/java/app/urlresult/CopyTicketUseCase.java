/*
 * Copies a ticket through the shared repository after setting the repository's legacy flag, and
 * reports only that the copy finished, not what it returned.
 */
package app.urlresult;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.jalvedor.model.copy.CopyJalvedorType;
import fortuna.core.ticket.data.TicketKind;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CopyTicketUseCase {
    public final JalvedorRepository jalvedorRepository;

    public CopyTicketUseCase(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    public final Object copyTicket(String str, CopyJalvedorType copyJalvedorType, boolean z, TicketKind ticketKind, Continuation continuation) {
        Object copyTicket;
        // The flag is set on the shared repository before the copy so the copy sees it, and it
        // stays set for any later call on the same repository.
        this.jalvedorRepository.setLegacy(z);
        copyTicket = this.jalvedorRepository.copyTicket(str, copyJalvedorType, ticketKind, continuation);
        // Passes the suspension marker up while the copy is pending; otherwise returns Unit and
        // discards the copyTicket result.
        if (copyTicket == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return copyTicket;
        }
        return Unit.INSTANCE;
    }
}
