/*
 * Configures SegmentationFilterApplier with the top-bettors repository and the first-page use
 * case, and adds no behaviour of its own.
 */
package melnotro.topbettors;

import fortuna.feature.ticketArena.domain.base.list.SegmentationFilterApplier;

import kotlin.jvm.internal.Intrinsics;

public final class TopBettorsSegmentationUseCase extends SegmentationFilterApplier {
    public TopBettorsSegmentationUseCase(TopBettorsSegmentationRepository topBettorsSegmentationRepository, FirstTopBettorsPageUseCase firstTopBettorsPageUseCase) {
        // The first argument is passed as null, and both null checks run only after the superclass
        // constructor has received the other two arguments.
        super(null, topBettorsSegmentationRepository, firstTopBettorsPageUseCase);
        Intrinsics.checkNotNullParameter(topBettorsSegmentationRepository, "topBettorsSegmentationRepository");
        Intrinsics.checkNotNullParameter(firstTopBettorsPageUseCase, "firstBetsPageBaseUseCase");
    }
}
