package melnotro.convert;

import kotlin.coroutines.Continuation;

public interface Refresher {
    /**
     * Single-method refresh; the result type is left for the caller to cast.
     */
    Object refresh(Continuation continuation);
}
