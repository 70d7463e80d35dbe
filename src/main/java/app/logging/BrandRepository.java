/*
 * Source of the Brand; BrandProvider forwards every loadBrand call to load.
 */
package app.logging;

import fortuna.core.brand.model.Brand;

public interface BrandRepository {
    Brand load();
}
