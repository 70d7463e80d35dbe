/*
 * Delegates updateProfile to the repository's loadUserProfileInfo with the same user id and
 * continuation. The continuation's type shows the result is a Flow of LoadUserProfileResponse
 * values, returned as is.
 */
package app.userprofile;

import fortuna.feature.ticketArena.domain.userProfile.EvlaFenUserProfileRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class EvlaFenUserProfileUpdater {
    public final EvlaFenUserProfileRepository repository;

    public EvlaFenUserProfileUpdater(EvlaFenUserProfileRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object updateProfile(String userId, Continuation<? super kotlinx.coroutines.flow.Flow<fortuna.feature.evlaFen.data.userProfile.LoadUserProfileResponse>> continuation) {
        return this.repository.loadUserProfileInfo(userId, continuation);
    }
}
