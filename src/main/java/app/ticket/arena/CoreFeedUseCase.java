/*
 * ObserveSegmentation over the top-bettors segmentation repository. It adds no behaviour and only
 * fixes the repository type that the base class receives. The argument is null-checked after super
 * has run.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.ObserveSegmentation;
import kotlin.jvm.internal.Intrinsics;
import melnotro.topbettors.TopBettorsSegmentationRepository;

public final class CoreFeedUseCase extends ObserveSegmentation {
    public CoreFeedUseCase(final TopBettorsSegmentationRepository topBettorsSegmentationRepository) {
        super(topBettorsSegmentationRepository);
        Intrinsics.checkNotNullParameter(topBettorsSegmentationRepository, "repository");
    }
}
