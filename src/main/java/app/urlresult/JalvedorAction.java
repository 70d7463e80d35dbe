/*
 * Contract for one suspending action that takes a single string.
 */
package app.urlresult;

import kotlin.coroutines.Continuation;

public interface JalvedorAction {
    Object invoke(String str, Continuation continuation);
}
