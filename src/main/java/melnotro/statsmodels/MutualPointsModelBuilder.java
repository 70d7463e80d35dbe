/*
 * Chainable setters for the mutual points model: an id, home and away names, and home and away
 * lists.
 */
package melnotro.statsmodels;

import java.util.List;

public interface MutualPointsModelBuilder {

    MutualPointsModelBuilder id(CharSequence id);

    MutualPointsModelBuilder setHomeName(String name);

    MutualPointsModelBuilder setAwayName(String name);

    MutualPointsModelBuilder setValuesHome(List points);

    MutualPointsModelBuilder setValuesAway(List points);
}
