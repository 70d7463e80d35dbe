/*
 * Active unless null, or the leagues are empty and the time filter is negative; filter 0 with no
 * leagues counts as active.
 */
package app.solvato;

public abstract class SolvaToUtils {
    public static final boolean isActive(SolvaTo solvaTo) {
        return (solvaTo == null || (solvaTo.getSelectedLeagues().isEmpty() && solvaTo.getSelectedTimeFilter() < 0)) ? false : true;
    }
}
