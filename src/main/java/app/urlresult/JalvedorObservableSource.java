/*
 * Contract for any source that exposes its data as a Flow.
 */
package app.urlresult;

import kotlinx.coroutines.flow.Flow;

public interface JalvedorObservableSource {
    Flow observe();
}
