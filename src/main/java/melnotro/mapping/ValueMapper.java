package melnotro.mapping;

import melnotro.hy.c;

/**
 * map takes a c instance and returns Object, which callers must cast.
 */
public interface ValueMapper {
    Object map(c continuation);
}
