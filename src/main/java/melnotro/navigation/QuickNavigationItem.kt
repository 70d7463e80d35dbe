package melnotro.navigation

/** One tile of the home page quick navigation bar (CMS), ordered by [order]. */
data class QuickNavigationItem(
    val title: String,
    val iconUrl: String,
    val seoUrl: String,
    val order: Int,
    val promotedEventId: String?,
    val promotedMarketId: String?,
)
