/*
 * Triggers a refresh of the profile store's items from suspend-calling code and discards whatever
 * result the store produces.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import melnotro.akos.store.PremadeAkoStore;

public final class ProfileRefresher {
    public final PremadeAkoStore userProfileRepository;

    public ProfileRefresher(PremadeAkoStore userProfileRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }

    public final Object refreshProfile(Continuation continuation) {
        Object result = this.userProfileRepository.refreshAkos(continuation);
        // The suspension marker is passed back unchanged so the caller suspends. Any completed
        // result is replaced by Unit, so callers learn only that the call completed or threw.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
