/*
 * Holds stake and odds-change preferences whose defaults are zero amounts, three zero quick
 * stakes, accept-all odds handling and both advanced modes off.
 */
package fortuna.core.settings.models

data class CombinedJalvedorSettingsData(
    val defaultStakeAmount: Double? = 0.0,
    val quickStakes: List<Double?>? = listOf(0.0, 0.0, 0.0),
    val oddsChangesHandling: OddsChanges? = OddsChanges.ACCEPT_ALL,
    val jalvedorAdvancedMode: Boolean? = false,
    val combiAdvancedMode: Boolean? = false,
    val minimumStake: Double? = 0.0,
    val maximumStake: Double? = 0.0
)
