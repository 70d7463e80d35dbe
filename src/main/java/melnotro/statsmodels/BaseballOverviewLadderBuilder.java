/*
 * Chainable contract for giving a model an Epoxy id key and an OverviewLadderRow item.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface BaseballOverviewLadderBuilder {
   BaseballOverviewLadderBuilder id(CharSequence key);

   BaseballOverviewLadderBuilder item(OverviewLadderRow row);
}
