/*
 * Immutable record of one leg, bundling its id, product, type, two results, three odds values,
 * selection and winner count; every field may be null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class LegView(
    val legId: Long? = null,
    val product: Product? = null,
    val legResult: LegResult? = null,
    val legResultCont: LegResult? = null,
    val legType: LegType? = null,
    val groupName: String? = null,
    val oddsEarlyCashout: Double? = null,
    val oddsPlaced: Double? = null,
    val oddsSettled: Double? = null,
    val selection: LegSelection? = null,
    val winnersCount: Int? = null,
)
