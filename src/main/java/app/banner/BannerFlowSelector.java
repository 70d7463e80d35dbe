package app.banner;

import fortuna.core.marketbanners.model.BannerType;

import melnotro.ry.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class BannerFlowSelector {
    public final BannerRepository repository;

    public BannerFlowSelector(BannerRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    public final melnotro.p10.c select(BannerType bannerType) {
        Intrinsics.l(bannerType, "bannerType");
        // HOMEPAGE and MENU each map to their own repository stream. Any other BannerType reaches
        // default and throws, so a new constant needs a case here.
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
