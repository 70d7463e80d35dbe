package melnotro.kyc;

import melnotro.auth.UserState;
import melnotro.cy.kotlinTypes.n;
import melnotro.hy.c;
import melnotro.kycbanner.KycBannerRepository;
import melnotro.p10.d;
import app.content.UserStateRepository;

public final class KycBannerRefresher {
    public final KycBannerRepository kycBannerRepository;
    public final UserStateRepository userRepository;

    public KycBannerRefresher(
            UserStateRepository userStateRepository, KycBannerRepository kycBannerRepository) {
        melnotro.ry.m.l(userStateRepository, "userRepository");
        melnotro.ry.m.l(kycBannerRepository, "kycBannerRepository");
        this.userRepository = userStateRepository;
        this.kycBannerRepository = kycBannerRepository;
    }

    /**
     * Suspends collecting the login flow. Every emitted user state triggers a banner refresh, and
     * the state itself is ignored.
     */
    public final Object refreshBanner(c continuation) {
        Object collect = this.userRepository.getLoginFlow().collect(new d() {
            public final Object collectBanner(UserState userState, c bannerContinuation) {
                Object refresh = KycBannerRefresher.this.kycBannerRepository.refresh(bannerContinuation);
                // A result equal to a_2.d() is returned unchanged so the caller stays suspended.
                // Any other result is reported as n.a.
                return refresh == melnotro.iy.a_2.d() ? refresh : n.a;
            }

            @Override
            public Object emit(Object obj, c emitContinuation) {
                return collectBanner((UserState) obj, emitContinuation);
            }
        }, continuation);
        return collect == melnotro.iy.a_2.d() ? collect : n.a;
    }
}
