/*
 * Value pair of red-card counts for the away and home sides, compared and hashed field by field.
 */
package melnotro.scoreboard;

public final class MiniScoreBoardRedCards {
    private final int away;
    private final int home;

    /**
     * Any int is accepted, including negatives.
     */
    public MiniScoreBoardRedCards(int away, int home) {
        this.away = away;
        this.home = home;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MiniScoreBoardRedCards)) {
            return false;
        } else {
            MiniScoreBoardRedCards that = (MiniScoreBoardRedCards)other;
            if (this.away != that.away) {
                return false;
            } else {
                return this.home == that.home;
            }
        }
    }

    @Override
    public int hashCode() {
        // Away comes first, so order matters: away 1 and home 2 gives 31*1+2 = 33, while away 2
        // and home 1 gives 31*2+1 = 63.
        int result = this.away;
        result = 31 * result + this.home;
        return result;
    }

    @Override
    public String toString() {
        return "MiniScoreBoardRedCards(away=" + this.away + ", home=" + this.home + ")";
    }
}
