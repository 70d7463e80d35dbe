/*
 * Contract: store a match-detail item and observe stored items as a Flow.
 */
package app.home;

import melnotro.matchdetail.MatchDetailItem;

public interface StateSource {

    kotlinx.coroutines.flow.Flow observe();

    void setState(MatchDetailItem state);
}
