/*
 * Chainable title and RankFlag setters for a legend model.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.table.RankFlag;

public interface LegendModelBuilder {

    LegendModelBuilder setTitle(CharSequence title_);

    LegendModelBuilder setRankFlag(RankFlag item_);
}
