/*
 * Declares a suspending ticket sale. The trailing Continuation marks sellAndObserve as a Kotlin
 * suspend function, which reports through onSuccess or onFailure.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.ChangesHandlingType;
import fortuna.core.ticket.data.TicketKind;

public interface TicketSeller {
    Object sellAndObserve(String ticketId, String channel, TicketKind ticketKind, double totalStake, ChangesHandlingType changesHandlingType, kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess, kotlin.jvm.functions.Function0<kotlin.Unit> onFailure, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
