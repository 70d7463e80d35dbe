package app.overview;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Opens and closes the overview's live subscription and exposes its updates.
 */
public interface OverviewSubscription {
    void subscribe();

    void unsubscribe();

    SharedFlow observeOverview();
}
