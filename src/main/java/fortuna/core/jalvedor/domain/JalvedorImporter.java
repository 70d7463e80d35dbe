package fortuna.core.jalvedor.domain;

import fortuna.core.jalvedor.model.jalvedor.LegImportRequest;
import fortuna.core.ticket.data.TicketKind;

import melnotro.cy.kotlinTypes.n;
import melnotro.qy.l;
import melnotro.ry.m;

/**
 * Imports legs through the repository after setting the legacy flag on it.
 */
public final class JalvedorImporter {
    public final JalvedorRepository repository;

    public JalvedorImporter(JalvedorRepository jalvedorRepository) {
        m.l(jalvedorRepository, "jalvedorRepository");
        this.repository = jalvedorRepository;
    }

    public final Object importLeg(LegImportRequest legImportRequest, TicketKind ticketKind, boolean legacy, String value, l callback, melnotro.hy.c continuation) {
        // The flag goes on the shared repository before the import so the import sees it. It stays
        // set after this call returns.
        this.repository.setLegacy(legacy);
        Object importLeg = this.repository.importLeg(legImportRequest, ticketKind, value, callback, continuation);
        // While the import is suspended, the suspension marker is handed back unchanged
        return importLeg == melnotro.iy.a_2.d() ? importLeg : n.a;
    }
}
