/*
 * SegmentationStore bound to a BetsSegmentationRepository, the counterpart of ArenaFeedUseCase and
 * StakesFeedUseCase with their repositories.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStore;
import kotlin.jvm.internal.Intrinsics;

public final class FeedUseCase extends SegmentationStore {

    public FeedUseCase(final BetsSegmentationRepository betsSegmentationRepository) {
        super(betsSegmentationRepository);
        Intrinsics.checkNotNullParameter(betsSegmentationRepository, "repository");
    }
}
