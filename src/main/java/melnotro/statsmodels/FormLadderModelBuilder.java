/*
 * Chainable setters for a form ladder model: an id and one form ladder row.
 */
package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow;

public interface FormLadderModelBuilder {

    FormLadderModelBuilder id(CharSequence id);

    FormLadderModelBuilder setFormLadderRow(FormLadderRow formLadderRow);
}
