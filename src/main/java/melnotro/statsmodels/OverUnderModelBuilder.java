/*
 * Chainable contract for giving a model an Epoxy id key and an OverUnderRow item.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow;

public interface OverUnderModelBuilder {
   OverUnderModelBuilder id(CharSequence key);

   OverUnderModelBuilder item(OverUnderRow row);
}
