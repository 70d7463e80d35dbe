/*
 * Adapts BaseListUseCase to the top-bettors segmentation repository and adds no behaviour of its
 * own.
 */
package melnotro.topbettors;

import fortuna.feature.ticketArena.domain.base.list.BaseListUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class TopBettorsListUseCase extends BaseListUseCase {
    public TopBettorsListUseCase(TopBettorsSegmentationRepository topBettorsSegmentationRepository) {
        super(topBettorsSegmentationRepository);
        // Runs only after super() has received the repository, since Java requires the super call
        // first.
        Intrinsics.checkNotNullParameter(topBettorsSegmentationRepository, "repository");
    }
}
