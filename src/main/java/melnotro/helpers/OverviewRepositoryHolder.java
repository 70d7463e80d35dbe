/*
 * Stores a non-null ObservableStateSource in a public final field and implements
 * OverviewDataSource without adding any methods of its own.
 */
package melnotro.helpers;

import app.home.ObservableStateSource;
import melnotro.overview.OverviewDataSource;
import kotlin.jvm.internal.Intrinsics;

public final class OverviewRepositoryHolder implements OverviewDataSource {

    public final ObservableStateSource overviewRepository;

    public OverviewRepositoryHolder(ObservableStateSource overviewRepository) {
        Intrinsics.checkNotNullParameter(overviewRepository, "overviewRepository");
        this.overviewRepository = overviewRepository;
    }
}
