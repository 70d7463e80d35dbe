/*
 * Runs the ObserveSegmentation base with a BetsSegmentationRepository; CoreFeedUseCase and
 * RepositoryFetchUseCase use the same base with other repositories.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentation;
import kotlin.jvm.internal.Intrinsics;

public final class CategorySegmentationUseCase extends ObserveSegmentation {
    public CategorySegmentationUseCase(final BetsSegmentationRepository betsSegmentationRepository) {
        super(betsSegmentationRepository);
        Intrinsics.checkNotNullParameter(betsSegmentationRepository, "repository");
    }
}
