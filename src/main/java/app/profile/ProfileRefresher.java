package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import melnotro.userprofile.UserProfileRepository;

public final class ProfileRefresher {
    public final UserProfileRepository userProfileRepository;

    public ProfileRefresher(UserProfileRepository userProfileRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }

    /**
     * The repository's result is returned only when it is the a_2.d() value. Otherwise it is
     * discarded and n.a returned.
     */
    public final Object refreshProfile(Continuation continuation) {
        Object result = this.userProfileRepository.refresh(continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
