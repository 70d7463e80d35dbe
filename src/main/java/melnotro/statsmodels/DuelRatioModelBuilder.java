/*
 * Chainable setters for a DuelRatio model: two take a DuelRatio, two take the selected flag, and
 * one takes a title.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.match.duel.DuelRatio;

public interface DuelRatioModelBuilder {

    DuelRatioModelBuilder setDuelRatio(DuelRatio item_);

    DuelRatioModelBuilder setTitle(CharSequence title_);

    DuelRatioModelBuilder selected(boolean selected_);

    DuelRatioModelBuilder setItem(DuelRatio item);

    DuelRatioModelBuilder setSelected(boolean selected);
}
