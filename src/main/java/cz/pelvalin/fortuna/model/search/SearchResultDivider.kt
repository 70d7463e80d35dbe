package cz.pelvalin.fortuna.model.search

/**
 * Divider item between search result sections
 *
 * Scroll ID: "{prefix}-divider-{index}"
 */
data class SearchResultDivider(
    val index: Int,
    val betweenLive: Boolean = false,
    val prefix: String = ""
) : SearchListItem() {
    /**
     * Computed once at construction, so it must be unique per prefix and index for scroll lookup.
     */
    override val id: String = "$prefix-divider-$index"
}
