/*
 * SegmentationState over a BetsSegmentationRepository, exposed through TopBetsContract; the
 * SegmentationState classes here differ only in repository type and contract interface.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationState;
import kotlin.jvm.internal.Intrinsics;

public final class TopBetsSegmentationUseCase extends SegmentationState implements TopBetsContract {
    public TopBetsSegmentationUseCase(final BetsSegmentationRepository betsSegmentationRepository) {
        super(betsSegmentationRepository);
        Intrinsics.checkNotNullParameter(betsSegmentationRepository, "topBetsSegmentationRepository");
    }

}
