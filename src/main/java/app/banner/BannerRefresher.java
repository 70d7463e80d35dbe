/*
 * Starts a banner load through the repository with forceRefresh false, exposed as a suspend-style
 * call that takes a Continuation and completes with Unit.
 */
package app.banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BannerRefresher {
    public final BannerRepository repository;

    public BannerRefresher(BannerRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object refresh(Continuation continuation) {
        Object any =
                this.repository.loadBanners(false, continuation);
        // The suspension marker is passed back so the caller suspends too; otherwise the load's
        // own result is dropped and Unit is returned.
        if (any == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return any;
        } else {
            return Unit.INSTANCE;
        }
    }
}
