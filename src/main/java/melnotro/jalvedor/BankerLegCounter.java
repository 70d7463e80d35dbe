/*
 * Declares the count of banker legs in a map of fixed groups; BankerLegCounterImpl implements it.
 */
package melnotro.jalvedor;

import java.util.Map;

public interface BankerLegCounter {
    int countBankerLegs(Map fixedGroups);
}
