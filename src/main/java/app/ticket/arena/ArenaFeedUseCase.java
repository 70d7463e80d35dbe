/*
 * Binds the SegmentationStore base behaviour to a TopBettorsSegmentationRepository. The repository
 * is null-checked only after the superclass constructor has already received it.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.SegmentationStore;
import kotlin.jvm.internal.Intrinsics;
import melnotro.topbettors.TopBettorsSegmentationRepository;

public final class ArenaFeedUseCase extends SegmentationStore {
    public ArenaFeedUseCase(final TopBettorsSegmentationRepository topBettorsSegmentationRepository) {
        super(topBettorsSegmentationRepository);
        Intrinsics.checkNotNullParameter(topBettorsSegmentationRepository, "repository");
    }
}
