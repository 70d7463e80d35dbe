/*
 * Adapts UserStateRepository to ObserveUserUseCase: getUserFlow hands out the repository's login
 * flow, and observe feeds that same flow through signedInUser; a null repository fails
 * construction.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;
import melnotro.auth.UserState;
import melnotro.user.ObserveUserUseCase;
import melnotro.user.ObserveUserUseCaseKt;

public final class UserFlowAccessor implements ObserveUserUseCase {

    public final UserStateRepository repository;

    public UserFlowAccessor(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final kotlinx.coroutines.flow.Flow getUserFlow() {
        // Reads getLoginFlow, not getUserStateFlow, so observe follows the login stream.
        return repository.getLoginFlow();
    }

    /** The signed-in user of getUserFlow, null while signed out. */
    @Override
    public kotlinx.coroutines.flow.Flow<UserState.User> observe() {
        return ObserveUserUseCaseKt.signedInUser(getUserFlow());
    }
}
