/*
 * Exposes two untyped state flows and a clear operation.
 */
package melnotro.prematchdata;

import kotlinx.coroutines.flow.StateFlow;

public interface PrematchDataSource {
    void clear();

    StateFlow getFirstState();

    StateFlow getSecondState();
}
