/*
 * Turns a Score into display text through one static method; the private constructor means no
 * instance is ever made.
 */
package melnotro.scoreformat;

import kotlin.jvm.internal.Intrinsics;
import melnotro.scoreboard.Score;

/**
 * Writes a score as "home:away", e.g. "2:1".
 */
public final class PeriodScoreFormatter {
    private PeriodScoreFormatter() {
    }

    public static String format(Score score) {
        // A null score throws here, naming the "score" parameter.
        Intrinsics.checkNotNullParameter(score, "score");
        return score.getHome() + ':' + score.getAway();
    }
}
