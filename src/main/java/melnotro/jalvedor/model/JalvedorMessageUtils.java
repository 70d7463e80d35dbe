/*
 * Scans the current messages of a MessagesUpdate in order and treats any message not contained in
 * the previous collection as new. The get and has methods only delegate to the index and contains
 * methods. Those methods return a position in the current sequence (or -1), or report whether a
 * new not-logged-in message exists.
 */
package melnotro.jalvedor.model;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

/**
 * Compares the current messages with the previous ones to find newly arrived entries. Membership
 * relies on JalvedorMessage equals.
 */
public abstract class JalvedorMessageUtils {
    public static final int getFirstUnacknowledgedIndex(MessagesUpdate messagesUpdate) {
        return indexOfFirstUnacknowledged(messagesUpdate);
    }

    public static final int getFirstErrorIndex(MessagesUpdate messagesUpdate) {
        return indexOfFirstError(messagesUpdate);
    }

    public static final boolean hasUnloggedUserMessage(MessagesUpdate messagesUpdate) {
        return containsUnloggedUserMessage(messagesUpdate);
    }

    /**
     * Returns the index of the first current message that is absent from previous, or -1 if every
     * message was already there. For example, previous [A, B] and current [A, B, C] give 2, and an
     * empty current list gives -1.
     */
    public static final int indexOfFirstUnacknowledged(MessagesUpdate messagesUpdate) {
        Iterator it2 = messagesUpdate.getCurrent().iterator();
        int i = 0;
        while (true) {
            if (!it2.hasNext()) {
                i = -1;
                break;
            }
            if (!messagesUpdate.getPrevious().contains((JalvedorMessage) it2.next())) {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * Works in two passes. The first pass finds the index of the first new ERROR message. If that
     * index is -1 or 0, a second pass returns the first ERROR of any age, or -1 if there is none.
     * For example, current [old ERROR, old info, new ERROR] gives 2, and [old ERROR] alone gives
     * 0.
     */
    public static final int indexOfFirstError(MessagesUpdate messagesUpdate) {
        Iterator it2 = messagesUpdate.getCurrent().iterator();
        int i = -1;
        int i2 = 0;
        while (true) {
            if (!it2.hasNext()) {
                i2 = -1;
                break;
            }
            JalvedorMessage jalvedorMessage = (JalvedorMessage) it2.next();
            if (!messagesUpdate.getPrevious().contains(jalvedorMessage) && jalvedorMessage.getSeverity() == JalvedorMessage.Severity.ERROR) {
                break;
            }
            i2++;
        }
        if (i2 <= 0) {
            Iterator it3 = messagesUpdate.getCurrent().iterator();
            int i3 = 0;
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                if (((JalvedorMessage) it3.next()).getSeverity() == JalvedorMessage.Severity.ERROR) {
                    i = i3;
                    break;
                }
                i3++;
            }
        } else {
            i = i2;
        }
        return i;
    }

    /**
     * Stops at the first new message whose status equals "USER_NOT_LOGGED_IN". An empty current
     * collection returns false without iterating.
     */
    public static final boolean containsUnloggedUserMessage(MessagesUpdate messagesUpdate) {
        Iterable current = messagesUpdate.getCurrent();
        boolean z = false;
        if (!(current instanceof Collection) || !((Collection) current).isEmpty()) {
            Iterator it2 = current.iterator();
            while (it2.hasNext()) {
                JalvedorMessage jalvedorMessage = (JalvedorMessage) it2.next();
                if (!messagesUpdate.getPrevious().contains(jalvedorMessage) && Intrinsics.areEqual(jalvedorMessage.getStatus(), "USER_NOT_LOGGED_IN")) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }
}
