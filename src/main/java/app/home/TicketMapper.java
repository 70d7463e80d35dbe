/*
 * Translates between jalvedor models and ticket models: a ticket status from a state and result
 * pair, a ticket mode to a jalvedor type, and a product to a ticket kind. All three functions are
 * static and keep no state, so they can be called in any order.
 */
package app.home;

import fortuna.core.jalvedor.model.jalvedor.JalvedorResult;
import fortuna.core.jalvedor.model.jalvedor.JalvedorState;
import fortuna.core.jalvedor.model.jalvedor.JalvedorType;
import fortuna.core.jalvedor.model.jalvedor.Product;
import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ticket.data.TicketMode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

/**
 * Functions to map between ticket models and jalvedor models.
 */
public abstract class TicketMapper {
    /** Returns a ticket status from a [JalvedorResult] and [JalvedorState] pair. */
    public static final TicketStatus ticketStatus(JalvedorResult jalvedorResult, JalvedorState jalvedorState) {
        // REJECTED is the result for a null state, for any state without a case, and for a fully
        // settled ticket whose result is null or unmatched.
        TicketStatus fallbackStatus = TicketStatus.REJECTED;
        if (jalvedorState == null) {
            return fallbackStatus;
        }
        // Only FULLY_SETTLED consults the result; for every other state the result is ignored. For
        // example, (LOSING, PENDING) gives OPENED.
        switch (jalvedorState) {
            case PENDING:
                return TicketStatus.OPENED;
            case LOCKED:
                return TicketStatus.LOCKED;
            // A partially settled ticket is still reported as ACCEPTED, the same as a plain
            // accepted one.
            case ACCEPTED:
            case PARTIALLY_SETTLED:
                return TicketStatus.ACCEPTED;
            case FULLY_SETTLED:
                if (jalvedorResult == null) {
                    return fallbackStatus;
                }
                // For example, (ALT_WINNING, FULLY_SETTLED) gives WINNING. VOIDED gives
                // INTERRUPTED, the same status as the INTERRUPTED state.
                switch (jalvedorResult) {
                    case WINNING:
                    case ALT_WINNING:
                        return TicketStatus.WINNING;
                    case LOSING:
                        return TicketStatus.NON_WINNING;
                    case VOIDED:
                        return TicketStatus.INTERRUPTED;
                    case UNKNOWN:
                        return TicketStatus.UNRESOLVED;
                    default:
                        return fallbackStatus;
                }
            case CANCELLED:
                return TicketStatus.CANCELED;
            case STORED:
                return TicketStatus.SAVED;
            case REVERSIBLE:
                return TicketStatus.REVERSIBLE;
            case CASHED_OUT:
                return TicketStatus.EARLY_CASHED;
            case INTERRUPTED:
                return TicketStatus.INTERRUPTED;
            default:
                return fallbackStatus;
        }
    }

    /**
     * A null mode is rejected. AKO and SIMPLE both map to AKO, so the mapping can't be reversed
     * uniquely. Some names change: COMBI becomes GROUP_COMBI, SYSTEM becomes LEG_COMBI and
     * BACK_PASSING becomes LUCKY_LOSER.
     */
    public static final JalvedorType toJalvedorType(TicketMode ticketMode) {
        JalvedorType jalvedorType;
        Intrinsics.checkNotNullParameter(ticketMode, "<this>");
        switch (ticketMode) {
            case SOLO:
                jalvedorType = JalvedorType.SOLO;
                return jalvedorType;
            case AKO:
            case SIMPLE:
                jalvedorType = JalvedorType.AKO;
                return jalvedorType;
            case EXPERT:
                jalvedorType = JalvedorType.EXPERT;
                return jalvedorType;
            case COMBI:
                jalvedorType = JalvedorType.GROUP_COMBI;
                return jalvedorType;
            case SYSTEM:
                jalvedorType = JalvedorType.LEG_COMBI;
                return jalvedorType;
            case FALC:
                jalvedorType = JalvedorType.FALC;
                return jalvedorType;
            case PROFI:
                jalvedorType = JalvedorType.PROFI;
                return jalvedorType;
            case BACK_PASSING:
                jalvedorType = JalvedorType.LUCKY_LOSER;
                return jalvedorType;
            case NONE:
                jalvedorType = JalvedorType.NONE;
                return jalvedorType;
            // A TicketMode constant with no case throws here rather than falling back to a
            // default. Any new mode therefore needs its own case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * LIVE gives LIVE and IVG gives EGAMES. A null product, or any other product, compares unequal
     * to both and gives MAIN.
     */
    public static final TicketKind toTicketKind(Product product) {
        return product == Product.LIVE ? TicketKind.LIVE : product == Product.IVG ? TicketKind.EGAMES : TicketKind.MAIN;
    }
}
