package app.userprofile;

import fortuna.feature.evlaFen.domain.userProfile.EvlaFenUserProfileRepository;

import melnotro.hy.Continuation;
import melnotro.ry.Intrinsics;

public final class EvlaFenUserProfileFetcher {
    public final EvlaFenUserProfileRepository repository;

    public EvlaFenUserProfileFetcher(EvlaFenUserProfileRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Calls followUser with the same userId and returns its result unchanged. There is no mapping
     * to Unit.
     */
    public final Object fetchProfile(String userId, Continuation continuation) {
        return this.repository.followUser(userId, continuation);
    }
}
