/*
 * Value type holding one fixture's scoreboard: total score, per-period scores, the score of the
 * active period, red cards, game time and start date. Its equals, hashCode and toString each walk
 * all seven fields in declaration order, so any field difference makes two boards unequal.
 */
package melnotro.scoreboard;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MiniScoreBoard {
    private final String fixtureId;
    private final Score totalScore;
    private final List<Score> scores;
    private final Score currentActivePeriodScore;
    private final MiniScoreBoardRedCards redCards;
    private final String gameTime;
    private final Long startDate;

    /**
     * Only fixtureId goes through checkNotNullParameter. Every other field may be null, and the hash code maps each
     * null to 0.
     */
    public MiniScoreBoard(String fixtureId, Score totalScore, List<Score> scores, Score currentActivePeriodScore, MiniScoreBoardRedCards redCards, String gameTime, Long startDate) {
        Intrinsics.checkNotNullParameter(fixtureId, "fixtureId");
        this.fixtureId = fixtureId;
        this.totalScore = totalScore;
        // Stored as given, with no copy. The list returned by getScores is therefore the caller's
        // own list, and changes made to it through either reference show up in equality and hash
        // code.
        this.scores = scores;
        this.currentActivePeriodScore = currentActivePeriodScore;
        this.redCards = redCards;
        this.gameTime = gameTime;
        this.startDate = startDate;
    }

    public final Score getCurrentActivePeriodScore() {
        return this.currentActivePeriodScore;
    }

    public final String getFixtureId() {
        return this.fixtureId;
    }

    public final String getGameTime() {
        return this.gameTime;
    }

    public final List<Score> getScores() {
        return this.scores;
    }

    public final Long getStartDate() {
        return this.startDate;
    }

    public final Score getTotalScore() {
        return this.totalScore;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MiniScoreBoard)) {
            return false;
        } else {
            MiniScoreBoard that = (MiniScoreBoard)other;
            // Every comparison goes through areEqual, which treats two nulls as equal and
            // otherwise calls equals. The list comparison therefore checks elements pairwise in
            // order.
            if (!Intrinsics.areEqual(this.fixtureId, that.fixtureId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalScore, that.totalScore)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scores, that.scores)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentActivePeriodScore, that.currentActivePeriodScore)) {
                return false;
            } else if (!Intrinsics.areEqual(this.redCards, that.redCards)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gameTime, that.gameTime)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.startDate, that.startDate);
            }
        }
    }

    @Override
    public int hashCode() {
        // fixtureId needs no null check because the constructor rejects null. With all six
        // optional fields null, each step adds 0, so the result is fixtureId.hashCode() times 31
        // to the sixth power (887503681), wrapped to int.
        int result = this.fixtureId.hashCode();
        Score score = this.totalScore;
        result = 31 * result + (score == null ? 0 : score.hashCode());
        // A raw List is enough here because only hashCode is called on it.
        List scoreList = this.scores;
        result = 31 * result + (scoreList == null ? 0 : scoreList.hashCode());
        score = this.currentActivePeriodScore;
        result = 31 * result + (score == null ? 0 : score.hashCode());
        MiniScoreBoardRedCards cards = this.redCards;
        result = 31 * result + (cards == null ? 0 : cards.hashCode());
        String time = this.gameTime;
        result = 31 * result + (time == null ? 0 : time.hashCode());
        Long start = this.startDate;
        result = 31 * result + (start == null ? 0 : start.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String fixture = this.fixtureId;
        Score total = this.totalScore;
        List scoreList = this.scores;
        Score currentPeriod = this.currentActivePeriodScore;
        MiniScoreBoardRedCards cards = this.redCards;
        String time = this.gameTime;
        Long start = this.startDate;
        // Null fields print as the word null, and the scores list prints through List.toString
        // with each Score's own text.
        return "MiniScoreBoard(fixtureId=" + fixture + ", totalScore=" + total + ", scores=" + scoreList + ", currentActivePeriodScore=" + currentPeriod + ", redCards=" + cards + ", gameTime=" + time + ", startDate=" + start + ")";
    }
}
