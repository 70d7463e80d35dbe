/*
 * Holds one bonus record; all six fields are nullable strings.
 */
package fortuna.core.jalvedor.model.navipro

data class SsbtBonus(
    val bonusFlowType: String?,
    val category: String?,
    val id: String?,
    val name: String?,
    val state: String?,
    val type: String?
)
