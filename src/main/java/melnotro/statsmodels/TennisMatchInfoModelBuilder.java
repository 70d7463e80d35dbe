package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult;

/**
 * Chained setters for a tennis match info model; each returns the builder.
 */
public interface TennisMatchInfoModelBuilder {
   TennisMatchInfoModelBuilder id(CharSequence key);

   TennisMatchInfoModelBuilder matchResult(TennisMatchInfoResult matchResult);
}
