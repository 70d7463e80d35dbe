package melnotro.convert;

import kotlin.coroutines.Continuation;

public interface Converter2 {
    /**
     * Single-method converter; the result type is left for the caller to cast.
     */
    Object convert(Continuation continuation);
}
