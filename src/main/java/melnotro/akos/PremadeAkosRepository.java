/*
 * Declares a coroutine-style lookup that takes two strings and returns an untyped Object.
 */
package melnotro.akos;

import kotlin.coroutines.Continuation;

public interface PremadeAkosRepository {
    Object getPremadeAkos(String first, String second, Continuation continuation);
}
