package melnotro.convert;

import melnotro.hy.c;

public interface Converter2 {
    /**
     * Single-method converter; the result type is left for the caller to cast.
     */
    Object convert(c continuation);
}
