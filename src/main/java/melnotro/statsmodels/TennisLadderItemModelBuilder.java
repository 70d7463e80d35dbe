/*
 * Chainable setters for a tennis ladder model: a title, a TennisLadderRow and the highlighted
 * flag.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadderRow;

public interface TennisLadderItemModelBuilder {

    TennisLadderItemModelBuilder setTitle(CharSequence title_);

    TennisLadderItemModelBuilder setLadderRow(TennisLadderRow item_);

    TennisLadderItemModelBuilder highlighted(boolean highlighted_);
}
