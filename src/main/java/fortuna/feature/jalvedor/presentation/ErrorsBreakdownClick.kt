/*
 * When invoked, wraps the already formatted error rows in a table with a localized three-column
 * header and passes it to the handler as an ErrorsEvent. Only the header is built here; the rows
 * are used exactly as given.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.brand.model.Brand
import fortuna.core.localisation.domain.StringKey
import melnotro.jalvedor.model.ErrorRow
import melnotro.jalvedor.model.ErrorsEvent
import melnotro.jalvedor.model.TableState

internal class ErrorsBreakdownClick(
    private val onErrorsClicked: (ErrorsEvent) -> Unit,
    private val mapper: JalvedorStateMapper,
    private val formattedRows: List<ErrorRow>,
) : () -> Unit {
    override fun invoke() {
        // The header columns are the first label, then win-from and win-to, matching the
        // three-value ErrorRow layout of the data rows.
        val event = ErrorsEvent(
            state = TableState(
                ErrorRow(
                    mapper.stringProvider.getString(
                        if (mapper.brand == Brand.HR) {
                            StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_WINS
                        } else {
                            StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_ERRORS
                        },
                    ),
                    mapper.stringProvider.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_WIN_FROM,
                    ),
                    mapper.stringProvider.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_BREAKDOWN_COLUMN_WIN_TO,
                    ),
                ),
                formattedRows,
            ),
        )

        onErrorsClicked(event)
    }
}
