/*
 * Chainable setters for a mutual-matches model: a DuelRatio, a title and the selected flag.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio;

public interface TennisMutualMatchesModelBuilder {

    TennisMutualMatchesModelBuilder setDuelRatio(DuelRatio item_);

    TennisMutualMatchesModelBuilder setTitle(CharSequence title_);

    TennisMutualMatchesModelBuilder selected(boolean selected_);
}
