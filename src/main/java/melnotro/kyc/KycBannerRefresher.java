/*
 * Refreshes the KYC banner each time the user-state repository's login flow emits, without looking
 * at the emitted UserState. refreshBanner follows the suspend-function convention. If collection
 * suspends, it passes the COROUTINE_SUSPENDED marker back to its caller. Otherwise it reports
 * Unit.
 */
package melnotro.kyc;

import melnotro.auth.UserState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.content.UserStateRepository;

public final class KycBannerRefresher {
    public final KycBannerRepository kycBannerRepository;
    public final UserStateRepository userRepository;

    public KycBannerRefresher(
            UserStateRepository userStateRepository, KycBannerRepository kycBannerRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userStateRepository, "userRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kycBannerRepository, "kycBannerRepository");
        this.userRepository = userStateRepository;
        this.kycBannerRepository = kycBannerRepository;
    }

    public final Object refreshBanner(Continuation continuation) {
        // The anonymous collector runs once per emitted login state, and each emission triggers a
        // separate banner refresh.
        Object collect = this.userRepository.getLoginFlow().collect(new FlowCollector() {
            public final Object collectBanner(UserState userState, Continuation bannerContinuation) {
                Object refresh = KycBannerRefresher.this.kycBannerRepository.refreshKycBanner(bannerContinuation);
                // A result equal to getCOROUTINE_SUSPENDED() is returned unchanged so the caller stays suspended.
                // Any other result is reported as Unit.INSTANCE.
                return refresh == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? refresh : Unit.INSTANCE;
            }

            @Override
            public Object emit(Object obj, Continuation emitContinuation) {
                // The emitted value is cast to UserState, so an element of any other type throws
                // ClassCastException.
                return collectBanner((UserState) obj, emitContinuation);
            }
        }, continuation);
        // Same convention as the inner collector: the suspension marker passes through unchanged,
        // and any other completion is reported as Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
