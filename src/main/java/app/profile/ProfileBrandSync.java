/*
 * Passes a given list, together with the current brand's name, to the profile store's avatar
 * loading, as a suspend-style call that takes a Continuation.
 */
package app.profile;

import app.logging.BrandRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import melnotro.akos.store.PremadeAkoStore;

import java.util.List;

public final class ProfileBrandSync {
    public final BrandRepository brandRepository;
    public final PremadeAkoStore userProfileRepository;

    public ProfileBrandSync(PremadeAkoStore userProfileRepository, BrandRepository brandRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        Intrinsics.checkNotNullParameter(brandRepository, "brandRepository");
        this.userProfileRepository = userProfileRepository;
        this.brandRepository = brandRepository;
    }

    public final Object updateProfileBrands(List list, Continuation continuation) {
        // The brand is loaded before the store call, and its name() is passed as the second
        // argument; the list is passed through unchanged.
        Object result = this.userProfileRepository.loadAvatarMap(list, this.brandRepository.load().name(), continuation);
        // If the store call suspends, its COROUTINE_SUSPENDED marker must be returned unchanged so
        // the caller suspends too. Otherwise the store's result is dropped and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
