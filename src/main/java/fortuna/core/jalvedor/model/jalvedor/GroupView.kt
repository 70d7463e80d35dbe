/*
 * Immutable bet group record of legs, odds and combination result; every field is nullable and
 * defaults to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class GroupView(
    val banker: Boolean? = null,
    val groupId: Int? = null,
    val legs: List<LegView>? = null,
    val minAko: Int? = null,
    val name: String? = null,
    val oddsEarlyCashout: Double? = null,
    val oddsPlaced: Double? = null,
    val oddsSettled: Double? = null,
    val combinationResult: CombinationResult? = null
)
