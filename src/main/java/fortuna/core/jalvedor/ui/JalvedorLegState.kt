/*
 * Immutable UI model for one leg, made of display strings, icon resource ints and nested value
 * types for odds, captions, the selector and the live or prematch mode. It also holds click
 * callbacks that the owner supplies. Because it is a data class, those lambdas are part of equals,
 * so compared states only match when they share the same callback instances.
 */
package fortuna.core.jalvedor.ui

import melnotro.ui.TextLines

data class JalvedorLegState(
    val id: String,
    val startTime: String,
    val odds: Odds,
    val sportIcon: Int,
    val label: String,
    val title: TextLines,
    val captions: List<Caption>,
    val betBuilderCaptions: List<BetBuilderCaption>,
    val mode: LegMode,
    val dropDownState: DropDownState?,
    val onRemoveClick: () -> Unit,
    val onMatchClick: () -> Unit,
    val isLegClickable: Boolean = false,
) {
    data class Odds(
        val text: String,
        val mode: OddsMode
    )

    data class Caption(
        val icon: Int?,
        val textState: TextLines,
    )

    data class BetBuilderCaption(
        val textState: TextLines,
    )

    /**
     * A null dropDownState means no selector is shown; otherwise a when over it has to handle
     * Dropdown and Fix.
     */
    sealed interface DropDownState {
        data class Dropdown(
            val title: String,
            val onDropdownClicked: () -> Unit,
        ) : DropDownState

        data class Fix(
            val text: String,
            val isSelected: Boolean,
            val onClick: () -> Unit,
        ) : DropDownState
    }

    sealed interface LegMode {
        /**
         * Both modes declare this, so callers can read the error text without checking the mode
         * first.
         */
        val errorStatusMessage: String?

        data class Live(
            val liveText: String,
            val finishedText: String,
            val totalScore: String?,
            val caption: String,
            val isFinished: Boolean,
            val resultText: String,
            override val errorStatusMessage: String?,
        ) : LegMode

        data class Prematch(
            override val errorStatusMessage: String?,
        ) : LegMode
    }

    /**
     * NONE is the neutral case next to the two directional values.
     */
    enum class OddsMode { INCREASED, DECREASED, NONE }
}
