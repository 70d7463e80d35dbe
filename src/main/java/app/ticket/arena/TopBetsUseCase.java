/*
 * SegmentationState bound to the top-bettors segmentation repository and exposed as
 * SegmentationUseCaseContract; the repository null check runs after super.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationState;
import kotlin.jvm.internal.Intrinsics;
import melnotro.topbettors.TopBettorsSegmentationRepository;

public final class TopBetsUseCase extends SegmentationState implements SegmentationUseCaseContract {
    public TopBetsUseCase(final TopBettorsSegmentationRepository repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }

}
