/*
 * Two-value enum for showing a profile anonymously or publicly.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class ProfileVisibility {
    ANONYMOUS,
    PUBLIC
}
