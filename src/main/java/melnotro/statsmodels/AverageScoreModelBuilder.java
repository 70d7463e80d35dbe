/*
 * Chainable setters for a model showing an AverageScoreRow, plus a string-keyed id.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow;

public interface AverageScoreModelBuilder {

    AverageScoreModelBuilder setAverageScoreRow(AverageScoreRow item_);

    AverageScoreModelBuilder id(CharSequence key);
}
