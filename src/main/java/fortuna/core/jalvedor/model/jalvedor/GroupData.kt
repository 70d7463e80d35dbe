/*
 * A leg group where only groupId is required; banker defaults to false and the three odds default
 * to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class GroupData(
    val groupId: Int,
    val name: String? = null,
    val legs: List<LegData>? = null,
    val banker: Boolean? = false,
    val oddsEarlyCashout: Double? = null,
    val oddsPlaced: Double? = null,
    val oddsSettled: Double? = null,
)
