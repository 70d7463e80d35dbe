/*
 * Holds one leg's data as an immutable record; every property is nullable and defaults to null, so
 * a caller can set any subset by name and leave the rest unset.
 */
package fortuna.core.jalvedor.model.jalvedor

import org.joda.time.DateTime

/**
 * The generated equals, hashCode and copy() cover all eighteen properties, including the info
 * list.
 */
data class LegData(
    val legId: Int? = null,
    val product: Product? = null,
    val legResult: LegResult? = null,
    val legResultCont: LegResult? = null,
    val legType: LegType? = null,
    val groupName: String? = null,
    val oddsEarlyCashout: Double? = null,
    val oddsPlaced: Double? = null,
    val oddsSettled: Double? = null,
    val oddsOrigin: Double? = null,
    val selection: LegSelection? = null,
    val winnersCount: Int? = null,
    val totalScore: String? = null,
    val currentActivePeriodScore: String? = null,
    val gameTime: String? = null,
    val info: List<LegInfo>? = null,
    val startDate: DateTime? = null,
    val zennolinJalvedorUid: String? = null
)
