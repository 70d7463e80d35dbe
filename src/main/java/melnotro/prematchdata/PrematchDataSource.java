package melnotro.prematchdata;

import melnotro.p10.r;

/**
 * Exposes two state objects and a clear operation.
 */
public interface PrematchDataSource {
    void clear();

    r getFirstState();

    r getSecondState();
}
