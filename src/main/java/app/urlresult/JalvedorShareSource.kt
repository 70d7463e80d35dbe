package app.urlresult;

import kotlin.coroutines.Continuation;

/**
 * Both operations take one string argument and complete through the Continuation.
 */
public interface JalvedorShareSource {
    Object fetchSharedJalvedor(String str, Continuation continuation);

    Object shareJalvedor(String str, Continuation continuation);
}
