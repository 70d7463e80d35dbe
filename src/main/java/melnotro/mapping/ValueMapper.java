package melnotro.mapping;

import kotlin.coroutines.Continuation;

/**
 * map takes a Continuation instance and returns Object, which callers must cast.
 */
public interface ValueMapper {
    Object map(Continuation continuation);
}
