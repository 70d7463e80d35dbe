/*
 * SegmentationState over a StakesSegmentationRepository, exposed through TopBetsSegmentation, with
 * the null check running after the superclass constructor.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationState;
import kotlin.jvm.internal.Intrinsics;

public final class TopBetsUseCaseImpl extends SegmentationState implements TopBetsSegmentation {

    public TopBetsUseCaseImpl(final StakesSegmentationRepository topBetsSegmentationRepository) {
        super(topBetsSegmentationRepository);
        Intrinsics.checkNotNullParameter(topBetsSegmentationRepository, "topBetsSegmentationRepository");
    }

}
