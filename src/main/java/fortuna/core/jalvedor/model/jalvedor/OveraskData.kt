/*
 * Holds an overask's state as one immutable value: its status, authorization details, messages,
 * stake restriction, expiry and linked jalvedor data.
 */
package fortuna.core.jalvedor.model.jalvedor

import org.joda.time.DateTime

/**
 * Every property defaults to null, so callers can build partial instances.
 */
data class OveraskData(
    val jalvedorId: String? = null,
    val jalvedorTokens: List<String>? = null,
    val jalvedorNumbers: List<String>? = null,
    val expires: DateTime? = null,
    val multiplicityRestriction: Int? = null,
    val overaskStatusId: String? = null,
    val authorizationId: String? = null,
    val authorizationSubStatus: String? = null,
    val overaskStatus: OveraskStatus? = null,
    val messages: List<JalvedorMessage>? = null,
    val stakeRestriction: StakeStructureData? = null,
    val jalvedor: JalvedorData? = null,
)
