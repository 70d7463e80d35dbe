/*
 * Builds a Kotlin Pair from two values.
 */
package melnotro.cy;

import kotlin.Pair;

public abstract class j {
    public static final Pair a(Object first, Object second) {
        return new Pair<>(first, second);
    }
}
