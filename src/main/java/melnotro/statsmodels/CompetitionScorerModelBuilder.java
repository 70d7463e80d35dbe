/*
 * Chainable setters for a competition scorer model: an id and one scorer row.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow;

public interface CompetitionScorerModelBuilder {

    CompetitionScorerModelBuilder id(CharSequence id);

    CompetitionScorerModelBuilder setScorerRow(CompetitionScorerRow scorerRow);
}
