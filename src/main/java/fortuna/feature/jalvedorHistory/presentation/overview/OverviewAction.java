/*
 * Defines dismiss actions for the jalvedor history overview. EarlyCashOut is the only variant; it
 * carries the data needed to start early cash-out for one jalvedor, plus the callback to run on
 * close. getAction hands that callback to the DismissAction base, and equals, hashCode and
 * toString each cover all four fields.
 */
package fortuna.feature.jalvedorHistory.presentation.overview;

import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail;
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;

import melnotro.dialog.DismissAction;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OverviewAction extends DismissAction {

    /**
     * Request to open early cash-out for one jalvedor. All four fields are dereferenced in
     * hashCode, so none may be null.
     */
    public static final class EarlyCashOut extends OverviewAction {
        public static final int stable = JalvedorDetail.$stable;
        public final String jalvedorNumberHashed;
        public final JalvedorDetail jalvedorDetail;
        public final JalvedorDetailSourceDto source;
        public final kotlin.jvm.functions.Function0 onClose;

        public EarlyCashOut(String jalvedorNumberHashed, JalvedorDetail jalvedorDetail, JalvedorDetailSourceDto source, kotlin.jvm.functions.Function0 onClose) {
            // Passes null as the DefaultConstructorMarker, which only selects the base constructor
            // that delegates to the no-argument one.
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jalvedorNumberHashed, "jalvedorNumberHashed");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jalvedorDetail, "jalvedorDetail");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.jalvedorNumberHashed = jalvedorNumberHashed;
            this.jalvedorDetail = jalvedorDetail;
            this.source = source;
            this.onClose = onClose;
        }

        public final JalvedorDetail getJalvedorDetail() {
            return this.jalvedorDetail;
        }

        public final String getJalvedorNumberHashed() {
            return this.jalvedorNumberHashed;
        }

        public final JalvedorDetailSourceDto getSource() {
            return this.source;
        }

        @Override
        public kotlin.jvm.functions.Function0 getAction() {
            return this.onClose;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EarlyCashOut)) {
                return false;
            }
            EarlyCashOut earlyCashOut = (EarlyCashOut) obj;
            // source is compared with !=, so it matches only the same instance. onClose takes part
            // in equality, so two actions with different callback objects are unequal even when
            // the jalvedor data matches.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.jalvedorNumberHashed, earlyCashOut.jalvedorNumberHashed) || !kotlin.jvm.internal.Intrinsics.areEqual(this.jalvedorDetail, earlyCashOut.jalvedorDetail) || this.source != earlyCashOut.source || !kotlin.jvm.internal.Intrinsics.areEqual(this.onClose, earlyCashOut.onClose)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the four field hashes in declaration order with multiplier 31. For field
            // hashes a, b, c and d, the result is ((a*31+b)*31+c)*31+d, with ordinary int
            // overflow.
            return (((((this.jalvedorNumberHashed.hashCode() * 31) + this.jalvedorDetail.hashCode()) * 31) + this.source.hashCode()) * 31) + this.onClose.hashCode();
        }

        @Override
        public String toString() {
            String jalvedorNumberHashed = this.jalvedorNumberHashed;
            JalvedorDetail jalvedorDetail = this.jalvedorDetail;
            JalvedorDetailSourceDto source = this.source;
            kotlin.jvm.functions.Function0 onClose = this.onClose;
            return "EarlyCashOut(jalvedorNumberHashed=" + jalvedorNumberHashed + ", jalvedorDetail=" + jalvedorDetail + ", source=" + source + ", onClose=" + onClose + ")";
        }
    }

    /**
     * Lets subclasses call super(null). It adds nothing beyond the no-argument constructor.
     */
    public OverviewAction(DefaultConstructorMarker marker) {
        this();
    }

    public OverviewAction() {
    }
}
