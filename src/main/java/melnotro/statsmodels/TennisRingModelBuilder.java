/*
 * Chainable setters for the tennis ring model: an id, its TeamMatches and a selected flag.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches;

public interface TennisRingModelBuilder {

    TennisRingModelBuilder id(CharSequence id);

    TennisRingModelBuilder setTeamMatches(TeamMatches teamMatches);

    TennisRingModelBuilder setSelected(boolean selected);
}
