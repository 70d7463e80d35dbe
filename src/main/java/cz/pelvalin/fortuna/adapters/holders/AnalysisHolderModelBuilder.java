/*
 * Declares the chainable setters that AnalysisHolderModel implements: key sets the Epoxy id from
 * text, and item sets the entity to show.
 */
package cz.pelvalin.fortuna.adapters.holders;

import fortuna.core.persistence.database.room.entity.AnalysisEntity;

/**
 * Builder methods of {@link AnalysisHolderModel}.
 */
public interface AnalysisHolderModelBuilder {

    AnalysisHolderModelBuilder key(CharSequence id);

    AnalysisHolderModelBuilder item(AnalysisEntity item);
}
