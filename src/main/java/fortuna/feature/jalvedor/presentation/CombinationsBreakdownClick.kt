/*
 * Builds a breakdown table of the combinations list captured at construction and hands it to the
 * click handler as a BreakdownEvent. The mapper supplies both the localized header texts and the
 * amount formatting, so each invocation rebuilds the same table from that list.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.CombiRosterData
import fortuna.core.localisation.domain.StringKey
import melnotro.jalvedor.model.CombinationRow
import melnotro.jalvedor.model.BreakdownEvent
import melnotro.jalvedor.model.TableState

internal class CombinationsBreakdownClick(
    private val onCombinationsClicked: (BreakdownEvent) -> Unit,
    private val mapper: JalvedorStateMapper,
    private val allCombinations: List<CombiRosterData>,
) : () -> Unit {
    override fun invoke() {
        // The first CombinationRow is the header pair (combinations column, win column); the data
        // rows follow in the same order as the list.
        val event = BreakdownEvent(
            state = TableState(
                CombinationRow(
                    mapper.stringProvider.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COMBINATIONS_COLUMN_COMBINATIONS,
                    ),
                    mapper.stringProvider.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COMBINATIONS_COLUMN_WIN,
                    ),
                ),
                allCombinations.map {
                    // A null combination name becomes an empty cell; the accumulated winning is
                    // formatted through the mapper.
                    CombinationRow(
                        it.name.orEmpty(),
                        mapper.formatAmount(it.falcAccumulatedWinning),
                    )
                },
            ),
        )

        onCombinationsClicked(event)
    }
}
