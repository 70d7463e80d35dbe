/*
 * LoadSegmentation over a BetsSegmentationRepository; AttractivityJalvedorOptionsUseCase takes it
 * as its segmentation loader.
 */
package app.ticket.arena;

import fortuna.feature.ticketArena.domain.base.list.LoadSegmentation;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentationLoader extends LoadSegmentation {
    public SegmentationLoader(final BetsSegmentationRepository repository) {
        super(repository);
        Intrinsics.checkNotNullParameter(repository, "repository");
    }
}
