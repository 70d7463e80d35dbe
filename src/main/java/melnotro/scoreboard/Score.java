/*
 * An immutable pair of home and away score strings. The constructor rejects null for either value,
 * and equality, hashing and the text form all compare both values, so equal scores can stand in
 * for each other as map keys.
 */
package melnotro.scoreboard;

import kotlin.jvm.internal.Intrinsics;

/**
 * One score of a mini scoreboard (a period or the total): the home and away values as the feed sends them.
 */
public final class Score {
    private final String home;
    private final String away;

    public Score(String home, String away) {
        Intrinsics.checkNotNullParameter(home, "home");
        Intrinsics.checkNotNullParameter(away, "away");
        this.home = home;
        this.away = away;
    }

    public final String getHome() {
        return this.home;
    }

    public final String getAway() {
        return this.away;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Score)) {
            return false;
        }
        Score that = (Score) other;
        return this.home.equals(that.home) && this.away.equals(that.away);
    }

    @Override
    public int hashCode() {
        // Order matters: home "2" and away "1" give 50 * 31 + 49 = 1599, while the swapped pair
        // gives 1569.
        return this.home.hashCode() * 31 + this.away.hashCode();
    }

    @Override
    public String toString() {
        return "Score(home=" + this.home + ", away=" + this.away + ')';
    }
}
