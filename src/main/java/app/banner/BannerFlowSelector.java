/*
 * Picks which banner stream of a BannerRepository to observe from the banner type, returning the
 * repository's Flow without collecting it.
 */
package app.banner;

import fortuna.core.marketbanners.model.BannerType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class BannerFlowSelector {
    public final BannerRepository repository;

    public BannerFlowSelector(BannerRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final kotlinx.coroutines.flow.Flow select(BannerType bannerType) {
        Intrinsics.checkNotNullParameter(bannerType, "bannerType");
        // HOMEPAGE maps to observe() and MENU to observeMenuBanners(); any other constant throws
        // NoWhenBranchMatchedException instead of returning null.
        switch (bannerType) {
            case HOMEPAGE:
                return this.repository.observe();
            case MENU:
                return this.repository.observeMenuBanners();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
