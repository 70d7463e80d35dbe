/*
 * Models whether a navigation item shows a ribbon: Visible carries the ribbon text and compares by
 * it, while Hidden is a shared singleton with no data. Subclasses call super(null), which goes to
 * the marker constructor and on to the no-arg one.
 */
package fortuna.feature.menu.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RibbonState {

    public static final class Visible extends RibbonState {
        public final String text;

        public Visible(String text) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Visible)) {
                return false;
            }
            // Two Visible ribbons are equal exactly when their texts are equal, matching hashCode
            // below, which is the text's hash.
            return Intrinsics.areEqual(this.text, ((Visible) obj).text);
        }

        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            return "Visible(text=" + this.text + ")";
        }
    }

    /**
     * Without an equals override, Hidden compares by identity, so only Hidden.INSTANCE equals
     * itself and a separately constructed Hidden does not.
     */
    public static final class Hidden extends RibbonState {
        public static final Hidden INSTANCE = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    public RibbonState() {
    }

    public /* synthetic */ RibbonState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
