package app.profile;

import melnotro.cy.kotlinTypes.n;
import melnotro.hy.c;
import melnotro.iy.a_2;
import melnotro.ry.m;
import melnotro.userprofile.UserProfileRepository;

public final class ProfileRefresher {
    public final UserProfileRepository userProfileRepository;

    public ProfileRefresher(UserProfileRepository userProfileRepository) {
        m.l(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }

    /**
     * The repository's result is returned only when it is the a_2.d() value. Otherwise it is
     * discarded and n.a returned.
     */
    public final Object refreshProfile(c continuation) {
        Object result = this.userProfileRepository.refresh(continuation);
        if (result == a_2.d()) {
            return result;
        }
        return n.a;
    }
}
