/*
 * Produces the apply-button label for the top-bettors filter from a localised string, whatever the
 * current filters are.
 */
package melnotro.topbettors;

import fortuna.core.localisation.domain.StringKey;
import fortuna.feature.ticketArena.domain.base.list.BaseSegmentationRepository;

import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;
import melnotro.applybutton.SegmentationResult;

public final class TopBettorsFilterApplyAction implements TopBettorsFilterAction {
    public final Localiser strings;

    public TopBettorsFilterApplyAction(Localiser localiser) {
        Intrinsics.checkNotNullParameter(localiser, "string");
        this.strings = localiser;
    }

    @Override // melnotro.applybutton.ApplyButtonTextBase
    public Object invoke(BaseSegmentationRepository.Filters filters, kotlin.coroutines.Continuation continuation) {
        // Ignores the filters and the continuation and never suspends; every call returns the
        // translated apply text with a true flag.
        return new SegmentationResult(this.strings.translate(StringKey.JALVEDOR_HISTORY_FILTER_APPLY), true);
    }
}
