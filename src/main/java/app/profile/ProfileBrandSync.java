package app.profile;

import app.logging.BrandRepository;
import melnotro.cy.kotlinTypes.n;
import melnotro.hy.c;
import melnotro.iy.a_2;
import melnotro.ry.m;
import melnotro.userprofile.UserProfileRepository;

import java.util.List;

public final class ProfileBrandSync {
    public final BrandRepository brandRepository;
    public final UserProfileRepository userProfileRepository;

    public ProfileBrandSync(UserProfileRepository userProfileRepository, BrandRepository brandRepository) {
        m.l(userProfileRepository, "userProfileRepository");
        m.l(brandRepository, "brandRepository");
        this.userProfileRepository = userProfileRepository;
        this.brandRepository = brandRepository;
    }

    public final Object updateProfileBrands(List list, c continuation) {
        // The brand is loaded again on each call and its name is sent with the list. The update's
        // result is kept only when it equals a_2.d(), otherwise n.a is returned.
        Object result = this.userProfileRepository.update(list, this.brandRepository.load().name(), continuation);
        if (result == a_2.d()) {
            return result;
        }
        return n.a;
    }
}
