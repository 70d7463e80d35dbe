/*
 * Sets a model's id and its assists-and-points scorer row, each setter returning the builder to
 * chain.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow;

public interface HockeyScorersModelBuilder {

    HockeyScorersModelBuilder id(CharSequence key);

    HockeyScorersModelBuilder setScorerRow(CompetitionAssistsPointsScorerRow item);
}
