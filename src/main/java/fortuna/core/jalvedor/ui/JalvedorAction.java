/*
 * Represents user actions on the jalvedor, with TypedAction wrapping a BonusAction so that a bonus
 * item can be passed along as an action.
 */
package fortuna.core.jalvedor.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * User actions on the jalvedor. The four argument-free actions have one shared instance each.
 */
public interface JalvedorAction {

    public static final class ClearAction implements JalvedorAction {
        /**
         * These singletons define no equals, so a freshly constructed ClearAction is not equal to
         * instance; match on the instance or on the type.
         */
        public static final ClearAction instance = new ClearAction();
    }

    public static final class CloseAction implements JalvedorAction {
        public static final CloseAction instance = new CloseAction();
    }

    public static final class ResetAction implements JalvedorAction {
        public static final ResetAction instance = new ResetAction();
    }

    public static final class RetryAction implements JalvedorAction {
        public static final RetryAction instance = new RetryAction();
    }

    public static final class TypedAction implements JalvedorAction {
        public final BonusAction actionType;

        public TypedAction(BonusAction bonusItem) {
            Intrinsics.checkNotNullParameter(bonusItem, "actionType");
            this.actionType = bonusItem;
        }

        public final BonusAction getActionType() {
            return this.actionType;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TypedAction)) {
                return false;
            }
            // Equality and hashing defer to the wrapped BonusAction, so two TypedActions match
            // exactly when their bonus items are equal, callbacks included.
            return Intrinsics.areEqual(this.actionType, ((TypedAction) obj).actionType);
        }

        public int hashCode() {
            return this.actionType.hashCode();
        }

        public String toString() {
            return "Data(actionType=" + this.actionType + ")";
        }
    }
}
