package app.home;

import melnotro.match.MatchDetailItem;

/**
 * Declares a state setter and an observe method. Each implementation chooses its initial state.
 */
public interface StateSource {

    melnotro.p10.c observe();

    void setState(MatchDetailItem state);
}
