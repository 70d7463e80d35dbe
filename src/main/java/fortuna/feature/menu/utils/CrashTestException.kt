/*
 * Defines an unchecked exception that carries only a message string.
 */
package fortuna.feature.menu.utils

class CrashTestException(
    message: String,
) : RuntimeException(message)
