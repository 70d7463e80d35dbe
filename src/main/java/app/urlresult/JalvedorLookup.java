package app.urlresult;

import kotlin.coroutines.Continuation;

/**
 * A lookup by two string arguments, completing through the Continuation.
 */
public interface JalvedorLookup {
    Object findJalvedor(String str, String str2, Continuation continuation);
}
