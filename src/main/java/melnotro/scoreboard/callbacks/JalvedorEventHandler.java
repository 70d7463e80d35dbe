package melnotro.scoreboard.callbacks;

import melnotro.filter.FilterId;

/**
 * Receives the FilterId of each jalvedor event to handle.
 */
public interface JalvedorEventHandler {

    void handle(FilterId filterId);
}
