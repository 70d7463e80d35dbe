package app.home;

import kotlin.coroutines.Continuation;

public interface HistoryRepository {
    Object addToHistory(final Object entry, final int limit, final Continuation continuation);

    Object loadHistory(final String key, final Continuation continuation);

    kotlinx.coroutines.flow.Flow getHistoryFlow();

    public abstract class DefaultImpls
    {
        /**
         * Fills in omitted arguments before calling addToHistory; a non-null superCallMarker is
         * refused with UnsupportedOperationException.
         */
        public static Object addToHistoryDefaults(final HistoryRepository historyRepository, final Object entry, int limit, final Continuation continuation, final int defaultsMask, final Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addToHistory");
            }
            // bit 1 set: the limit was left out and defaults to 5
            if ((defaultsMask & 0x2) != 0x0) {
                limit = 5;
            }
            return historyRepository.addToHistory(entry, limit, continuation);
        }
    }
}
