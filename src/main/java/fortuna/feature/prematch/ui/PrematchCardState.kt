/*
 * Holds everything one prematch card needs to render. That includes a label, an odds matrix, and
 * click and long-click callbacks that receive the tapped odd's bet parameters. It also holds a
 * titled stake split section whose rows may be filled or empty.
 */
package fortuna.feature.prematch.ui

import odds.ui.state.OddBetParams
import odds.ui.state.OddMatrixState

data class PrematchCardState(
    val label: String,
    val odds: OddMatrixState,
    val isInfoButtonVisible: Boolean,
    val description: String,
    val onClick: (OddBetParams) -> Unit,
    val onLongClick: (OddBetParams) -> Unit,
    val stakeSplitTitle: String,
    val stakeSplit: List<StakeSplit>,
    val isExpandedByDefault: Boolean,
) {
    /**
     * Each split row is either filled with a share, text and colour, or empty with only a label.
     */
    sealed class StakeSplit {
        data class NotEmpty(
            val label: String,
            val percentage: Double,
            val splitText: String,
            val color: ForegroundColor,
        ) : StakeSplit() {
            /**
             * The invoke operator maps value to label and amountLabel to splitText, keeping the
             * constructor's positional order.
             */
            companion object {
                /** The stake split offer view model names the label value, the text amountLabel. */
                operator fun invoke(value: String, percentage: Double, amountLabel: String, foregroundColor: ForegroundColor) =
                    NotEmpty(value, percentage, amountLabel, foregroundColor)
            }

            enum class ForegroundColor {
                CONTEXT_INFO_DARKER, CONTEXT_SECONDARY_DARKER, CONTEXT_PRIMARY,
            }
        }

        data class Empty(
            val label: String,
        ) : StakeSplit()
    }
}
