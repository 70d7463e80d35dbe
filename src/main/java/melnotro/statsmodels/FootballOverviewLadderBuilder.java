/*
 * Chainable contract for giving a model an Epoxy id key and an OverviewLadderRow item.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow;

public interface FootballOverviewLadderBuilder {
   FootballOverviewLadderBuilder id(CharSequence key);

   FootballOverviewLadderBuilder item(OverviewLadderRow row);
}
