/*
 * UI state for a button: its label, whether it is enabled, and its click action.
 */
package fortuna.core.jalvedor.model.jalvedor

data class ButtonState(
    val title: String,
    val isEnabled: Boolean,
    val onClicked: () -> (Unit),
)
