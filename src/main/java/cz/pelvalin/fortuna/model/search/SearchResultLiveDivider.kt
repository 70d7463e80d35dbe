package cz.pelvalin.fortuna.model.search

/**
 * Divider item in search results
 *
 * Scroll ID: "live-divider-{index}"
 */
data class SearchResultLiveDivider(
    val index: Int
) : SearchListItem() {
    /**
     * Fixed at construction, so each live divider needs its own index.
     */
    override val id: String = "live-divider-$index"
}
