/*
 * Lists four handling modes and implements Serializable, so a value can be passed through Java
 * serialization.
 */
package fortuna.core.jalvedor.model

import java.io.Serializable

enum class ChangesHandlingType : Serializable {
    NONE,
    IGNORE,
    UPWARD,
    TOLERATE
}
