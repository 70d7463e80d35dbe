/*
 * Picks the first live event out of a list response.
 */
package melnotro.response;

import fortuna.core.odds.data.LiveEvent;

import melnotro.callback.ResponseProcessor;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class LiveEventResponseProcessor extends ResponseProcessor {

    /**
     * The first event has its odds sorted in place before it is returned. Later events are
     * dropped, and an empty list gives null.
     */
    public LiveEvent selectFirstEvent(List list) {
        Intrinsics.checkNotNullParameter(list, "response");
        if (!list.isEmpty()) {
            LiveEvent liveEvent = (LiveEvent) list.get(0);
            liveEvent.sortOdds();
            return liveEvent;
        }
        return null;
    }

    @Override
    public Object processResponse(Object obj) {
        return selectFirstEvent((List) obj);
    }
}
