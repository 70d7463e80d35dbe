/*
 * Stakes counterpart of FirstBetsPageUseCase, built on the same base class. Both arguments are
 * null-checked only after the superclass constructor has taken them, so the base sees them
 * unchecked.
 */
package app.ticket.arena;

import melnotro.bets.FirstBetsPageBaseUseCase;
import kotlin.jvm.internal.Intrinsics;

/**
 * First page from SegmentationRepository, with options from StakeJalvedorOptionsUseCase ordered by
 * stake.
 */
public final class FirstStakesPageUseCase extends FirstBetsPageBaseUseCase {
    public FirstStakesPageUseCase(final SegmentationRepository segmentationRepository, final StakeJalvedorOptionsUseCase stakeJalvedorOptionsUseCase) {
        super(segmentationRepository, stakeJalvedorOptionsUseCase);
        Intrinsics.checkNotNullParameter(segmentationRepository, "repository");
        Intrinsics.checkNotNullParameter(stakeJalvedorOptionsUseCase, "loadOptions");
    }
}
