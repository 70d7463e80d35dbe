package cz.pelvalin.fortuna.model.search

/**
 * Section header between groups of results
 *
 * Scroll ID: "header-{titleKey}"
 */
data class SearchResultHeader(val titleKey: String) : SearchListItem() {
    /**
     * Two headers with the same titleKey get the same id.
     */
    override val id: String get() = "header-$titleKey"
}
