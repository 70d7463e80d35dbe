/*
 * Gives each leg display mode a line limit: two lines when expanded, one when collapsed.
 */
package fortuna.feature.jalvedor.presentation

enum class LegVisibilityMode(val maxLines: Int) {
    EXPANDED(maxLines = 2),
    COLLAPSED(maxLines = 1)
}
