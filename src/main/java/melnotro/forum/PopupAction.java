/*
 * Immutable description of one popup action: an int icon, a description, an enabled flag, a
 * one-argument click callback and an isReply flag. Equality, hashing and text cover all five
 * fields. A second constructor supports Kotlin default arguments, where a bit mask marks which
 * parameters the caller left out.
 */
package melnotro.forum;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PopupAction {
    public final String description;
    public final boolean enabled;
    public final int icon;
    public final boolean isReply;
    public final Function1 onClick;

    public PopupAction(int icon, String description, boolean enabled, Function1 onClick, boolean isReply) {
        Intrinsics.checkNotNullParameter(description, "description");
        // The parameter name reported on a null callback is spelled "onCLick", and toString uses
        // the same spelling.
        Intrinsics.checkNotNullParameter(onClick, "onCLick");
        this.icon = icon;
        this.description = description;
        this.enabled = enabled;
        this.onClick = onClick;
        this.isReply = isReply;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final boolean isReply() {
        return this.isReply;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupAction)) {
            return false;
        }
        PopupAction popupAction = (PopupAction) other;
        if (this.icon != popupAction.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, popupAction.description)) {
            return false;
        }
        if (this.enabled != popupAction.enabled) {
            return false;
        }
        // isReply is checked only once the callbacks match; lambdas without an equals override
        // match only when they are the same instance.
        if (Intrinsics.areEqual(this.onClick, popupAction.onClick)) {
            return this.isReply == popupAction.isReply;
        }
        return false;
    }

    public int hashCode() {
        // Example: icon 2, description hash 3, enabled true, callback hash 1 and isReply false
        // give ((((2*31+3)*31+1)*31+1)*31)+0 = 1937407; larger hashes wrap around under int
        // overflow.
        return (((((((this.icon * 31) + this.description.hashCode()) * 31) + (this.enabled ? 1 : 0)) * 31) + this.onClick.hashCode()) * 31) + (this.isReply ? 1 : 0);
    }

    public String toString() {
        return "PopupAction(icon=" + this.icon + ", description=" + this.description + ", enabled=" + this.enabled + ", onCLick=" + this.onClick + ", isReply=" + this.isReply + ")";
    }

    public /* synthetic */ PopupAction(int icon, String description, boolean enabled, Function1 onClick, boolean isReply, int mask, DefaultConstructorMarker marker) {
        // Bit 16 marks the fifth parameter, isReply, as omitted, which makes it false; for
        // example, mask 16 with isReply true still yields false. No other bit is read, so icon,
        // description, enabled and onClick are always taken as passed.
        this(icon, description, enabled, onClick, (mask & 16) != 0 ? false : isReply);
    }
}
