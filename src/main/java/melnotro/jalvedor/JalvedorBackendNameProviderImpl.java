/*
 * Chooses the backend name for a jalvedor type. LEG_COMBI always maps to "F". Every other type,
 * null included, gets whatever the injected fixed-group provider returns.
 */
package melnotro.jalvedor;

import fortuna.core.jalvedor.model.jalvedor.JalvedorType;

import kotlin.jvm.internal.Intrinsics;

public final class JalvedorBackendNameProviderImpl implements JalvedorBackendNameProvider {
    public final CombinedFixedGroupNameProvider fixedGroupNameProvider;

    public JalvedorBackendNameProviderImpl(CombinedFixedGroupNameProvider combinedJalvedorFixedGroupBackendNameUseCase) {
        Intrinsics.checkNotNullParameter(combinedJalvedorFixedGroupBackendNameUseCase, "combinedJalvedorFixedGroupBackendNameUseCase");
        this.fixedGroupNameProvider = combinedJalvedorFixedGroupBackendNameUseCase;
    }

    @Override
    public String getBackendName(JalvedorType jalvedorType) {
        // The provider is asked again on each call, so with BrandGroupNameProvider injected, a
        // non-LEG_COMBI type gives "P" or "T" depending on the current brand.
        return jalvedorType == JalvedorType.LEG_COMBI ? "F" : this.fixedGroupNameProvider.invoke();
    }
}
