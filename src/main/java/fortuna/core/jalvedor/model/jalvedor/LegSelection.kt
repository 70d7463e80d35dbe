/*
 * Immutable holder for a leg's sport, category, tournament, fixture, market, selection and note,
 * each defaulting to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class LegSelection(
    val category: CategoryData? = null,
    val fixture: FixtureData? = null,
    val market: MarketData? = null,
    val note: String? = null,
    val selection: SelectionData? = null,
    val sport: SportData? = null,
    val tournament: TournamentData? = null,
)
