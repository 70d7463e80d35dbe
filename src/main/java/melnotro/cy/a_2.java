/*
 * Declares an empty marker annotation that is kept at runtime for reflection.
 */
package melnotro.cy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
