/*
 * Chainable setters for the football goals model: an id and one over/under row.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;

public interface FootballGoalsModelBuilder {

    FootballGoalsModelBuilder id(CharSequence id);

    FootballGoalsModelBuilder setOverUnderRow(OverUnderRow overUnderRow);
}
