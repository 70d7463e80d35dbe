/*
 * Chainable contract for giving a model an Epoxy id key and a FormLadderRow item.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

public interface FormLadderRowModelBuilder {
   FormLadderRowModelBuilder id(CharSequence key);

   FormLadderRowModelBuilder item(FormLadderRow row);
}
