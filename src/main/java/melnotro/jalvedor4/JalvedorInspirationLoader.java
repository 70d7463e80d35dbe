/*
 * Fetches the inspiration count for the string s by passing the caller's continuation to the data
 * source's getJalvedorInspirationCount. It returns that call's result or the suspension marker.
 */
package melnotro.jalvedor4;

import jalvedor.history.JalvedorHistoryDataSource;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorInspirationLoader {
    public final JalvedorHistoryDataSource repository;

    public JalvedorInspirationLoader(JalvedorHistoryDataSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(String s, Continuation continuation) {
        return this.repository.getJalvedorInspirationCount(s, continuation);
    }
}
