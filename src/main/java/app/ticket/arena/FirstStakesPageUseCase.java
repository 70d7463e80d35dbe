package app.ticket.arena;

import melnotro.bets.FirstBetsPageBaseUseCase;
import melnotro.ry.m;

/**
 * First page from SegmentationRepository, with options from StakeJalvedorOptionsUseCase ordered by
 * stake.
 */
public final class FirstStakesPageUseCase extends FirstBetsPageBaseUseCase {
    public FirstStakesPageUseCase(final SegmentationRepository segmentationRepository, final StakeJalvedorOptionsUseCase stakeJalvedorOptionsUseCase) {
        m.l(segmentationRepository, "repository");
        m.l(stakeJalvedorOptionsUseCase, "loadOptions");
        super(segmentationRepository, stakeJalvedorOptionsUseCase);
    }
}
