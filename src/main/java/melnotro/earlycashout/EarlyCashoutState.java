/*
 * Models early cashout screen states as an abstract subtype of DismissAction, with one concrete
 * state, EarlyCashout, holding a hashed number, the detail, its source and two callbacks. Its
 * getAction hands back the close callback, so code that works through the DismissAction contract
 * runs onClose when dismissing. All five fields are checked non-null on construction and then take
 * part in equality, hashing and the text form.
 */
package melnotro.earlycashout;

import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail;
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;

import melnotro.dialog.DismissAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EarlyCashoutState extends DismissAction {

    public EarlyCashoutState() {
    }

    /**
     * Ignores the marker and delegates to the no-arg constructor; subclasses reach it with
     * super(null).
     */
    public EarlyCashoutState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class EarlyCashout extends EarlyCashoutState {
        /**
         * Takes its value straight from JalvedorDetail.$stable, so it follows that constant.
         */
        public static final int $stable = JalvedorDetail.$stable;

        public final String jalvedorNumberHashed;
        public final JalvedorDetail jalvedorDetail;
        public final JalvedorDetailSourceDto source;
        public final Function0 onClose;
        public final Function1 onCashOutResult;

        public EarlyCashout(String jalvedorNumberHashed, JalvedorDetail jalvedorDetail, JalvedorDetailSourceDto source, Function0 onClose, Function1 onCashOutResult) {
            // Passing null is enough here because the marker constructor never reads its argument.
            super(null);
            // Each check throws before any field is assigned, so a null argument never yields a
            // half-built state.
            Intrinsics.checkNotNullParameter(jalvedorNumberHashed, "jalvedorNumberHashed");
            Intrinsics.checkNotNullParameter(jalvedorDetail, "jalvedorDetail");
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            Intrinsics.checkNotNullParameter(onCashOutResult, "onCashOutResult");
            this.jalvedorNumberHashed = jalvedorNumberHashed;
            this.jalvedorDetail = jalvedorDetail;
            this.source = source;
            this.onClose = onClose;
            this.onCashOutResult = onCashOutResult;
        }

        /**
         * Dismissal goes through this getter, so it runs the close callback rather than the
         * cashout result callback.
         */
        @Override
        public Function0 getAction() {
            return onClose;
        }

        public final String getJalvedorNumberHashed() {
            return jalvedorNumberHashed;
        }

        public final JalvedorDetail getJalvedorDetail() {
            return jalvedorDetail;
        }

        public final JalvedorDetailSourceDto getSource() {
            return source;
        }

        public final Function1 getOnCashOutResult() {
            return onCashOutResult;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof EarlyCashout)) return false;

            EarlyCashout that = (EarlyCashout) obj;

            if (!Intrinsics.areEqual(jalvedorNumberHashed, that.jalvedorNumberHashed)) return false;
            if (!Intrinsics.areEqual(jalvedorDetail, that.jalvedorDetail)) return false;
            // Source is compared by identity, not equals(), so distinct but equal source objects
            // make two states unequal.
            if (source != that.source) return false;
            // Callbacks count as equal only if their objects are equal, which for function objects
            // without their own equals means the same instance.
            if (!Intrinsics.areEqual(onClose, that.onClose)) return false;
            return Intrinsics.areEqual(onCashOutResult, that.onCashOutResult);
        }

        @Override
        public int hashCode() {
            // No null guards are needed because the constructor rejects nulls. With field hashes a
            // to e the result is 31⁴a + 31³b + 31²c + 31d + e, wrapping on int overflow.
            int result = jalvedorNumberHashed.hashCode();
            result = 31 * result + jalvedorDetail.hashCode();
            result = 31 * result + source.hashCode();
            result = 31 * result + onClose.hashCode();
            result = 31 * result + onCashOutResult.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "EarlyCashout(jalvedorNumberHashed=" + jalvedorNumberHashed + ", jalvedorDetail=" + jalvedorDetail + ", source=" + source + ", onClose=" + onClose + ", onCashOutResult=" + onCashOutResult + ')';
        }
    }
}
