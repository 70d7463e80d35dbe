/*
 * Records one overask's identifier, authorization reasons and status, stake, and creation and
 * resolution times, all nullable and defaulting to null.
 */
package fortuna.core.jalvedor.model.jalvedor

import org.joda.time.DateTime

data class OveraskInfo(
    val overaskId: String? = null,
    val authorizationReasons: List<JalvedorAuthorizationReason>? = null,
    val authorizationStatus: JalvedorAuthorizationStatus? = null,
    val stake: JalvedorStake? = null,
    val timeCreated: DateTime? = null,
    val timeResolved: DateTime? = null,
)
