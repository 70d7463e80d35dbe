/*
 * Immutable row model for one entry of a top-bettors list, holding position, username,
 * creditedIps, jalvedorCount, a click callback and a hot flag. Equality and hashing cover all six
 * fields, the callback included.
 */
package evlafen.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TopBettorUi {
    public final int position;
    public final String username;
    public final String creditedIps;
    public final int jalvedorCount;
    /**
     * Held as a raw Function0 that takes no arguments. Its equals and hashCode feed into this
     * class's own.
     */
    public final Function0 onClick;
    public final boolean hotUser;

    public TopBettorUi(
        int position,
        String username,
        String creditedIps,
        int jalvedorCount,
        Function0 onClick,
        boolean hotUser
    ) {
        // Only the three reference fields are checked. position and jalvedorCount accept any int,
        // including zero or negatives, with no range rule here.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(creditedIps, "creditedIps");
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        this.position = position;
        this.username = username;
        this.creditedIps = creditedIps;
        this.jalvedorCount = jalvedorCount;
        this.onClick = onClick;
        this.hotUser = hotUser;
    }

    public final int getPosition() {
        return position;
    }

    public final String getUsername() {
        return username;
    }

    public final String getCreditedIps() {
        return creditedIps;
    }

    public final int getJalvedorCount() {
        return jalvedorCount;
    }

    public final Function0 getOnClick() {
        return onClick;
    }

    public final boolean isHotUser() {
        return hotUser;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TopBettorUi)) {
            return false;
        }

        final TopBettorUi topBettorUi = (TopBettorUi) other;
        // Primitive fields are compared with != and reference fields with areEqual, in declaration
        // order, returning at the first mismatch.
        if (position != topBettorUi.position) {
            return false;
        }

        if (!Intrinsics.areEqual(username, topBettorUi.username)) {
            return false;
        }

        if (!Intrinsics.areEqual(creditedIps, topBettorUi.creditedIps)) {
            return false;
        }

        if (jalvedorCount != topBettorUi.jalvedorCount) {
            return false;
        }

        // onClick is compared through its own equals. For separate lambda objects without an
        // override that means identity, so two rows with the same data but freshly created
        // callbacks are unequal.
        if (!Intrinsics.areEqual(onClick, topBettorUi.onClick)) {
            return false;
        }

        if (hotUser != topBettorUi.hotUser) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and hotUser adds 1 or 0.
        // Example: position 1, jalvedorCount 0 and hotUser false contribute 31 to the running hash,
        // then 0, then 0.
        final int num = ((((((((position * 31) + username.hashCode()) * 31) + creditedIps.hashCode()) * 31) + jalvedorCount) * 31) + onClick.hashCode()) * 31;
        final boolean flag = hotUser;
        return num + (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TopBettorUi(position=" + position + ", username=" + username + ", creditedIps=" + creditedIps + ", jalvedorCount=" + jalvedorCount + ", onClick=" + onClick + ", hotUser=" + hotUser + ")";
    }
}
