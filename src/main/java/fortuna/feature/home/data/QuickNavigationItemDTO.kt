/*
 * Holds one quick-navigation entry's raw fields, all nullable, including an optional promoted
 * event and market.
 */
package fortuna.feature.home.data

data class QuickNavigationItemDTO(
    val title: String?,
    val text: String?,
    val seoUrl: String?,
    val pictureId: String?,
    val promotedEventId: String?,
    val promotedMarketId: String?,
    val order: Int?
)
