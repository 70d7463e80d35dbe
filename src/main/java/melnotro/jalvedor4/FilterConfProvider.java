/*
 * Hands out the overview filter configuration by delegating to the loader given at construction;
 * every call goes to load() again, with no caching here.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf;

import kotlin.jvm.internal.Intrinsics;

public final class FilterConfProvider {
    public final BHOverviewFilterConfLoader repository;

    public FilterConfProvider(BHOverviewFilterConfLoader repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final BHOverviewFilterConf getFilterConf() {
        return this.repository.load();
    }
}
