/*
 * Gives callers the current Brand by forwarding loadBrand to the injected BrandRepository, which
 * holds no cached copy.
 */
package app.logging;

import fortuna.core.brand.model.Brand;

import kotlin.jvm.internal.Intrinsics;

public final class BrandProvider {
    public final BrandRepository repository;

    public BrandProvider(BrandRepository repository) {
        // A null repository is rejected here, so loadBrand never dereferences null.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Brand loadBrand() {
        return this.repository.load();
    }
}
