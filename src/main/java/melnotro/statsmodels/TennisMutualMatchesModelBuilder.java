package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.DuelMatches;

/**
 * Chained setters. Each returns the builder so calls can be strung together.
 */
public interface TennisMutualMatchesModelBuilder {

    TennisMutualMatchesModelBuilder setDuelRatio(DuelMatches.TennisDuelRatio item_);

    TennisMutualMatchesModelBuilder setTitle(CharSequence title_);

    TennisMutualMatchesModelBuilder selected(boolean selected_);
}
