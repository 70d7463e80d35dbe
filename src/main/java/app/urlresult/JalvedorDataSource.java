/*
 * Contract for loading a jalvedor once as a suspend call, or watching it as a Flow.
 */
package app.urlresult;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface JalvedorDataSource {
    Object fetchJalvedor(Continuation continuation);

    Flow observeJalvedor();
}
