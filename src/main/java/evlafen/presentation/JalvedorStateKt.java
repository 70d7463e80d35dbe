package evlafen.presentation;

import fortuna.feature.ticketArena.model.Betslip;

import melnotro.ry.m;

public abstract class JalvedorStateKt {
    /**
     * Only InProgressStatus and its subtypes count as unsettled. Every other status, including any
     * added later, counts as settled.
     */
    public static final boolean isUnsettled(Betslip receiver) {
        m.l(receiver, "<this>");
        return receiver.getStatus() instanceof Betslip.Status.InProgressStatus;
    }
}
