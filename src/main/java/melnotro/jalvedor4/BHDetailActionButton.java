/*
 * Immutable value holding a button's title, its BHDetailActionButtonType and the function to run
 * when pressed. equals, hashCode and toString are all value-based over those three fields.
 */
package melnotro.jalvedor4;

import fortuna.feature.jalvedorHistory.domain.BHDetailActionButtonType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BHDetailActionButton {
    public final String title;
    public final BHDetailActionButtonType type;
    public final Function0 action;

    public BHDetailActionButton(String title, BHDetailActionButtonType type, Function0 action) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.type = type;
        this.action = action;
    }

    public final Function0 getAction() {
        return this.action;
    }

    public final String getTitle() {
        return this.title;
    }

    public final BHDetailActionButtonType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BHDetailActionButton)) {
            return false;
        }
        BHDetailActionButton other = (BHDetailActionButton) obj;
        // Fields are checked in the order title, type, action, and the first mismatch returns
        // false. type is compared by reference, and action by the function object's own equals.
        return !Intrinsics.areEqual(this.title, other.title) ? false : this.type != other.type ? false : Intrinsics.areEqual(this.action, other.action);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the three field hashes. No null check is needed
        // because the constructor rejects null for all three.
        return (((this.title.hashCode() * 31) + this.type.hashCode()) * 31) + this.action.hashCode();
    }

    @Override
    public String toString() {
        String title = this.title;
        BHDetailActionButtonType type = this.type;
        Function0 action = this.action;
        return "BHDetailActionButton(title=" + title + ", type=" + type + ", action=" + action + ")";
    }
}
