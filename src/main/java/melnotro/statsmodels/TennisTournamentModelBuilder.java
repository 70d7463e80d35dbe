/*
 * Chainable contract for giving a model an Epoxy id key and a TournamentRow item.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentRow;

public interface TennisTournamentModelBuilder {
   TennisTournamentModelBuilder id(CharSequence key);

   TennisTournamentModelBuilder item(TournamentRow row);
}
