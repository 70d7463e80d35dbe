package fortuna.core.jalvedorHistory.model

/**
 * Class is holding the data received from betslips overview request.
 *
 * @property betslips betslips in this request.
 * @property hasMorePages does the response have more pages. This flag is used to know, should we load next page.
 */
data class BHOverviewResult(
    val betslips: List<BHOverviewItem>,
    val hasMorePages: Boolean
)
