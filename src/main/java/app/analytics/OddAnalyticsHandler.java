/*
 * Contract for odd analytics: reset clears state for a bet, and handle is a suspend call that
 * takes a continuation and odd analytics data.
 */
package app.analytics;

import fortuna.core.odds.data.OddAnalytics;

import kotlin.coroutines.Continuation;

import odds.ui.state.OddBetParams;

public interface OddAnalyticsHandler {
    void reset(OddBetParams oddBetParams, Object obj);

    Object handle(OddBetParams oddBetParams, Object obj, OddAnalytics oddAnalytics, Continuation continuation);
}
