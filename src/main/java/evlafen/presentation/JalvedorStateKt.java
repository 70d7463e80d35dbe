/*
 * Extension check that treats a betslip as unsettled exactly when its status is an
 * InProgressStatus instance.
 */
package evlafen.presentation;

import fortuna.feature.ticketArena.model.Betslip;

import kotlin.jvm.internal.Intrinsics;

public abstract class JalvedorStateKt {
    public static final boolean isUnsettled(Betslip receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return receiver.getStatus() instanceof Betslip.JalvedorStatus.InProgressStatus;
    }
}
