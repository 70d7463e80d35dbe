package melnotro.statsmodels;

import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader;

/**
 * Chained setters. Each returns the builder so calls can be strung together.
 */
public interface ExpandableHeaderModelBuilder {

    ExpandableHeaderModelBuilder setExpandableHeader(ExpandableHeader item_);

    ExpandableHeaderModelBuilder setTitle(CharSequence title_);
}
