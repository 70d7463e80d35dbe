/*
 * Groups optional limits, day counts and whitelisted state ids and business phases in one value
 * holder that computes nothing.
 */
package fortuna.core.config.data

/**
 * Every property defaults to null, so a partial or empty configuration can still be built.
 */
data class AppRatingConfiguration(
    val secondsPerDay: Int? = null,
    val whitelistedStateIds: List<Int>? = null,
    val whitelistedBusinessPhases: List<String>? = null,
    val minimalBalance: Long? = null,
    val minimalNumberOfTickets: Int? = null,
    val minimalNumberOfDaysInUse: Int? = null,
    val shortExclusionDays: Int? = null,
    val longExclusionDays: Int? = null,
    val majorNumberIncrementForExclusion: Int? = null,
    val minimalNumberOfDaysFromLastCrash: Int? = null
)
