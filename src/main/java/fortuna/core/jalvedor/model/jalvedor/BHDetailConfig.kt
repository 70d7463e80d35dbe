/*
 * Groups optional settings: support and information URLs, feature flags, two millisecond timing
 * values, and nested info, financial and grouping objects.
 */
package fortuna.core.jalvedor.model.jalvedor

/**
 * Every property is nullable and defaults to null, so callers must handle absent values, and
 * featureToggle may also hold null entries.
 */
data class BHDetailConfig(
    val jalvedorInfo: JalvedorInfo? = null,
    val bonusBadgesFeature: Boolean? = null,
    val complaintUrl: String? = null,
    val complaintUrlMobile: String? = null,
    val customerSupportUrl: String? = null,
    val customerSupportUrlMobile: String? = null,
    val ecMaxWaitDurationMs: Int? = null,
    val financials: Financials? = null,
    val ecRetryIntervalMs: Int? = null,
    val faqUrl: String? = null,
    val featureToggle: List<String?>? = null,
    val forumUrl: String? = null,
    val liveScoreUrl: String? = null,
    val recreateUrl: String? = null,
    val sharerUrl: String? = null,
    val winningCombinations: WinningCombination? = null,
    val extraGroupNames: GroupNames? = null
)
