/*
 * Chainable setters for the statistics match model: an id and one MatchInfo.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo;

public interface StatisticsMatchModelBuilder {

    StatisticsMatchModelBuilder id(CharSequence id);

    StatisticsMatchModelBuilder setMatchInfo(MatchInfo matchInfo);
}
