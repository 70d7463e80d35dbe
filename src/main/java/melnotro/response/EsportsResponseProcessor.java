/*
 * Turns an e-sports response into its list of sports paired with a delay, which is the smallest
 * start distance among them. It first records the response time on the shared EsportTimer, then
 * walks every item.
 */
package melnotro.response;

import cz.pelvalin.fortuna.model.esport.ESportItem;
import cz.pelvalin.fortuna.model.esport.ESportsResponse;
import cz.pelvalin.fortuna.model.esport.EsportTimer;

import melnotro.callback.ResponseProcessor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class EsportsResponseProcessor extends ResponseProcessor {
    public static final Companion companion = new Companion(null);

    public Pair toSportsWithDelay(ESportsResponse eSportsResponse) {
        Intrinsics.checkNotNullParameter(eSportsResponse, "response");
        EsportTimer.INSTANCE.setServerTime(eSportsResponse.getResponseTime());
        Iterable<ESportItem> sports = eSportsResponse.getSports();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sports, 10));
        for (ESportItem starsDistance : sports) {
            long startsDistance2 = starsDistance.getStartsDistance();
            // Items without a positive start distance fall back to 30 seconds
            if (startsDistance2 <= 0) {
                startsDistance2 = 30000;
            }
            Long valueOf = Long.valueOf(startsDistance2);
            arrayList.add(valueOf);
        }
        // Example: distances 0, 45000 and 12000 become 30000, 45000 and 12000, giving 12000. An
        // empty sports list has no minimum, so the pair carries 30000.
        Long l = (Long) CollectionsKt.minOrNull((Iterable<Long>) arrayList);
        // The sports list is the one taken from the response, paired as it is.
        return new Pair(eSportsResponse.getSports(), Long.valueOf(l != null ? l.longValue() : 30000));
    }

    @Override
    public Object processResponse(Object obj) {
        // Any other response type fails the cast with ClassCastException.
        return toSportsWithDelay((ESportsResponse) obj);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
