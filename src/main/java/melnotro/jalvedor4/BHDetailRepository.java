package melnotro.jalvedor4;

import kotlin.coroutines.Continuation;

public interface BHDetailRepository {
    /**
     * The continuation is passed in directly. The result is untyped and may be the suspend marker.
     */
    Object getBHDetailConfig(Continuation continuation);
}
