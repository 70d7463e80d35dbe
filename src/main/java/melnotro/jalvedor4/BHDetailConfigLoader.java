/*
 * Loads the detail configuration by passing the caller's continuation straight to the repository's
 * suspending getBHDetailConfig. It returns that call's result or the suspension marker.
 */
package melnotro.jalvedor4;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BHDetailConfigLoader {
    public final BHDetailRepository repository;

    public BHDetailConfigLoader(BHDetailRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(Continuation continuation) {
        return this.repository.getBHDetailConfig(continuation);
    }
}
