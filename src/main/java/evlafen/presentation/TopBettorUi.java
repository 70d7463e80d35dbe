package evlafen.presentation;

import melnotro.qy.a_2;
import melnotro.ry.m;

/**
 * One leaderboard row. onClick is part of equals and hashCode, so two rows with identical data are
 * unequal unless their click handlers are equal by their own equals.
 */
public final class TopBettorUi {
    public final int position;
    public final String username;
    public final String creditedIps;
    public final int jalvedorCount;
    public final a_2 onClick;
    public final boolean hotUser;

    public TopBettorUi(
        int position,
        String username,
        String creditedIps,
        int jalvedorCount,
        a_2 onClick,
        boolean hotUser
    ) {
        m.l(username, "username");
        m.l(creditedIps, "creditedIps");
        m.l(onClick, "onClick");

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

    public final a_2 getOnClick() {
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
        if (position != topBettorUi.position) {
            return false;
        }

        if (!m.g(username, topBettorUi.username)) {
            return false;
        }

        if (!m.g(creditedIps, topBettorUi.creditedIps)) {
            return false;
        }

        if (jalvedorCount != topBettorUi.jalvedorCount) {
            return false;
        }

        if (!m.g(onClick, topBettorUi.onClick)) {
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
