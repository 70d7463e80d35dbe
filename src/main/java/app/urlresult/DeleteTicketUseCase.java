/*
 * Deletes a retail ticket, choosing between two repository calls by whether the tag list marks it
 * as legacy. Either way the caller gets the suspension marker while the call is pending, and Unit
 * once it is done.
 */
package app.urlresult;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeleteTicketUseCase {
    public final JalvedorRepository jalvedorRepository;

    public DeleteTicketUseCase(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    public final Object deleteTicket(String str, String str2, List list, Continuation continuation) {
        Object deleteRetailTicket;
        Object deleteOldRetailTicket;
        // Only an exact "legacy" entry selects the old-ticket call, which takes str2. A null or
        // untagged list deletes by str instead. Example: list ["legacy"] deletes by str2.
        if (list != null && list.contains("legacy")) {
            deleteOldRetailTicket = this.jalvedorRepository.deleteOldRetailTicket(str2, continuation);
            if (deleteOldRetailTicket == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return deleteOldRetailTicket;
            }
            return Unit.INSTANCE;
        }
        deleteRetailTicket = this.jalvedorRepository.deleteRetailTicket(str, continuation);
        if (deleteRetailTicket == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return deleteRetailTicket;
        }
        return Unit.INSTANCE;
    }
}
