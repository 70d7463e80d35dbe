/*
 * Picks the fixed-group name from the loaded brand: "P" for PL and "T" for any other brand.
 * JalvedorBackendNameProviderImpl can use it for every type except LEG_COMBI.
 */
package melnotro.jalvedor;

import fortuna.core.brand.model.Brand;

import app.logging.BrandRepository;
import kotlin.jvm.internal.Intrinsics;

public final class BrandGroupNameProvider implements CombinedFixedGroupNameProvider, CombinedJalvedorFixedGroupBackendNameUseCase {
    public final BrandRepository brandRepository;

    public BrandGroupNameProvider(BrandRepository brandRepository) {
        Intrinsics.checkNotNullParameter(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }

    @Override
    public String invoke() {
        // The brand is loaded on every call rather than kept in a field.
        return this.brandRepository.load() == Brand.PL ? "P" : "T";
    }
}
