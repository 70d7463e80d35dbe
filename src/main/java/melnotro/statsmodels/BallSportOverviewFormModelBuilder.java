/*
 * Chainable setters for the ball-sport form model; each returns the builder for chaining.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

public interface BallSportOverviewFormModelBuilder {

    BallSportOverviewFormModelBuilder id(CharSequence id);

    BallSportOverviewFormModelBuilder setFormLadderRow(FormLadderRow formLadderRow);
}
