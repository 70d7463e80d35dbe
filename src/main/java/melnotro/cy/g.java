/*
 * Wraps a value in a Lazy that is already initialized.
 */
package melnotro.cy;

import kotlin.InitializedLazyImpl;

public abstract class g {
    public static final kotlin.Lazy c(Object value) {
        return new InitializedLazyImpl<>(value);
    }
}
