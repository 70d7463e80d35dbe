package melnotro.ticketcheck;

import fortuna.core.jalvedor.data.TicketData;
import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketKind;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class TicketItemsChecker {
    public final JalvedorRepository jalvedorRepository;

    public TicketItemsChecker(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    /**
     * Returns true only when the jalvedor for this kind holds a ticket with at least one item.
     * Missing data, a missing ticket, or a null or empty item list all give false.
     */
    public final boolean hasTicketItems(TicketKind ticketKind) {
        Ticket ticket;
        Intrinsics.checkNotNullParameter(ticketKind, "ticketKind");
        Collection collection = null;
        TicketData ticketData = (TicketData) jalvedorRepository.getJalvedorData(ticketKind).getValue();
        if (ticketData != null && (ticket = ticketData.getTicket()) != null) {
            collection = ticket.getItems();
        }
        return (collection == null || collection.isEmpty()) ? false : true;
    }
}
