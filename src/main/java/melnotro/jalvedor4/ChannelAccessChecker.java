/*
 * Decides whether the current user may use a channel by combining the stored token with the loaded
 * brand. Each call asks the repository and the brand provider again, and nothing is cached here.
 */
package melnotro.jalvedor4;

import fortuna.core.brand.model.Brand;

import app.logging.BrandProvider;
import kotlin.jvm.internal.Intrinsics;
import app.content.UserStateRepository;

public final class ChannelAccessChecker {
    public final BrandProvider loadBrandUseCase;
    public final UserStateRepository userRepository;

    public ChannelAccessChecker(UserStateRepository userStateRepository, BrandProvider brandProvider) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userRepository");
        Intrinsics.checkNotNullParameter(brandProvider, "loadBrandUseCase");
        this.userRepository = userStateRepository;
        this.loadBrandUseCase = brandProvider;
    }

    public final boolean isChannelAllowed() {
        String token = this.userRepository.getToken();
        Brand loadBrand = this.loadBrandUseCase.loadBrand();
        boolean allowed = true;
        // For PL the token must be "multi-channel" or "in-shop", and for HR only "aux-full". Any
        // other brand falls to default and is allowed. A null token fails both the PL and the HR
        // checks through areEqual.
        switch (loadBrand) {
            case PL:
                if (Intrinsics.areEqual(token, "multi-channel") || Intrinsics.areEqual(token, "in-shop")) {
                    return true;
                }
                return false;
            case HR:
                return Intrinsics.areEqual(token, "aux-full");
            default:
                return allowed;
        }
    }
}
