/*
 * Maps a build flavor string to a Brand and serves it through BrandRepository's load(). The flavor
 * is fixed at construction, so every call to load() returns the same brand or throws the same
 * exception.
 */
package app.home;

import fortuna.core.brand.model.Brand;

import app.logging.BrandRepository;
import kotlin.jvm.internal.Intrinsics;

public final class BrandResolver implements BrandRepository {

    public final String flavor;

    /**
     * A null flavor is rejected here, so load() never switches on null; a string switch on null
     * would throw a NullPointerException instead.
     */
    public BrandResolver(String flavor) {
        Intrinsics.checkNotNullParameter(flavor, "flavor");

        this.flavor = flavor;
    }

    @Override
    public Brand load() {
        // Matching is exact and case-sensitive. Each brand accepts its base name and a
        // "play"-suffixed name, except "pl", which has no suffixed form. So "plplay" or "CZ" reach
        // the default and throw.
        switch (flavor) {
            case "casa":
            case "casaplay":
                return Brand.CP;
            case "cz":
            case "czplay":
                return Brand.CZ;
            case "hr":
            case "hrplay":
                return Brand.HR;
            case "pl":
                return Brand.PL;
            case "ro":
            case "roplay":
                return Brand.RO;
            case "sk":
            case "skplay":
                return Brand.SK;
            default:
                throw new IllegalStateException("Unknown flavor".toString());
        }
    }
}
