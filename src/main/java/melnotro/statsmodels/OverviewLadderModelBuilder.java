/*
 * Chainable title and OverviewLadderRow setters for an overview ladder model.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface OverviewLadderModelBuilder {

    OverviewLadderModelBuilder setTitle(CharSequence title_);

    OverviewLadderModelBuilder setOverviewLadderRow(OverviewLadderRow item_);
}
