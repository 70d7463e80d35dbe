/*
 * Runs a leg import through the repository. It first sets the repository's legacy flag, then
 * forwards the request, ticket kind, value and callback to the repository's suspending importLeg,
 * and reports completion as Unit rather than passing on the import's own result.
 */
package fortuna.core.jalvedor.domain;

import fortuna.core.jalvedor.model.jalvedor.LegImportRequest;
import fortuna.core.ticket.data.TicketKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorImporter {
    public final JalvedorRepository repository;

    public JalvedorImporter(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.repository = jalvedorRepository;
    }

    public final Object importLeg(LegImportRequest legImportRequest, TicketKind ticketKind, boolean legacy, String value, Function1 callback, kotlin.coroutines.Continuation continuation) {
        // Set before the call so the flag is already in place when the import runs; nothing here
        // resets it afterward on the shared repository.
        this.repository.setLegacy(legacy);
        Object importLeg = this.repository.importLeg(legImportRequest, ticketKind, value, callback, continuation);
        // While the import is suspended, the suspension marker is handed back unchanged
        return importLeg == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? importLeg : Unit.INSTANCE;
    }
}
