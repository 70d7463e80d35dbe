/*
 * Source of two banner Flows, homepage and menu, plus a suspending load that takes a force-refresh
 * flag.
 */
package app.banner;

import kotlin.coroutines.Continuation;

public interface BannerRepository {

    kotlinx.coroutines.flow.Flow observe();
    kotlinx.coroutines.flow.Flow observeMenuBanners();

    Object loadBanners(boolean forceRefresh, Continuation continuation);
}
