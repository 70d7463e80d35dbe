package melnotro.cy;

import kotlin.InitializedLazyImpl;

public abstract class g extends kotlin.a_2 {
    /**
     * The value is stored up front, so nothing is computed later.
     */
    public static final f c(Object value) {
        return new InitializedLazyImpl<>(value);
    }
}
