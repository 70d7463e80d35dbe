/*
 * Supplies the overview filter configuration through a single load call.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf;

public interface BHOverviewFilterConfLoader {
    BHOverviewFilterConf load();
}
