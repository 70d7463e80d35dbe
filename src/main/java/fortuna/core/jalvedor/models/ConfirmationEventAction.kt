/*
 * Maps each confirmation action to the lowercase string held in value.
 */
package fortuna.core.jalvedor.models

enum class ConfirmationEventAction(val value: String) {
    RECREATE("recreate"),
    DETAIL("detail"),
    ARENA("arena"),
    CLOSE("close")
}
