package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.ChangesHandlingType;
import fortuna.core.ticket.data.TicketKind;

public interface TicketSeller {
    Object sellAndObserve(String ticketId, String channel, TicketKind ticketKind, double totalStake, ChangesHandlingType changesHandlingType, melnotro.qy.a_2 onSuccess, melnotro.qy.a_2 onFailure, melnotro.hy.c continuation);
}
