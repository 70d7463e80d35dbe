/*
 * Maps the prepared and placed confirmation events to lowercase string values.
 */
package fortuna.core.jalvedor.models

enum class ConfirmationEventType(val value: String) {
    PREPARED("prepared"),
    PLACED("placed")
}
