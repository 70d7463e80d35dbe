/*
 * Declares two suspending selection loads per event, in Continuation-passing form as seen from
 * Java.
 */
package melnotro.prematchui;

public interface SelectionRepository {
    Object loadSelections(String eventId, boolean force, kotlin.coroutines.Continuation callback);

    Object loadCachedSelections(String eventId, boolean ignoreCache, kotlin.coroutines.Continuation callback);
}
