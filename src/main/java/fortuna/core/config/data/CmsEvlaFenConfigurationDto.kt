package fortuna.core.config.data

/**
 * Ticket-arena settings kept in the CMS.
 */
data class CmsEvlaFenConfigurationDto(
    val suggestedMarkets: List<SuggestedMarketDto>? = null,
) {
    /**
     * type is the name of a search type; an unknown one is read as a category.
     */
    data class SuggestedMarketDto(
        val id: String,
        val type: String,
        val value: String,
        val icon: String? = null,
    )
}
