/*
 * ObserveSegmentation bound to a StakesSegmentationRepository, the stakes counterpart of
 * CategorySegmentationUseCase on the bets repository.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentation;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryFetchUseCase extends ObserveSegmentation {
    public RepositoryFetchUseCase(final StakesSegmentationRepository repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
