package app.banner;

import melnotro.hy.Continuation;

public interface BannerRepository {

    melnotro.p10.c observe();
    melnotro.p10.c observeMenuBanners();

    /**
     * BannerRefresher always passes false for forceRefresh.
     */
    Object loadBanners(boolean forceRefresh, Continuation continuation);
}
