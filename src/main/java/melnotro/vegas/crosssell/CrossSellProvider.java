/*
 * Fixes LazyItemsProvider's type argument to kotlin.Unit without adding members.
 */
package melnotro.vegas.crosssell;

import app.ui.lazy.LazyItemsProvider;

public interface CrossSellProvider extends LazyItemsProvider<kotlin.Unit> {
}
