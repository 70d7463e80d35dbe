/*
 * Describes a sub-market with ids, a status and per-culture descriptions, read through
 * getLocaleTranslation.
 */
package fortuna.core.jalvedor.model.zennolin

data class ZennolinBetBuilderSubMarketInfo(
    val globalIdLong: String? = null,
    val globalIdShort: String? = null,
    val status: ZennolinBetBuilderStatus? = null,
    val translation: List<ZennolinTranslation>? = null
) {
    /**
     * Matches culture exactly against the first entry and returns its description, or null when
     * translation is null, empty or unmatched.
     */
    private fun findCulture(culture: String): String? =
        translation?.firstOrNull { it.culture == culture }?.description

    fun getLocaleTranslation(culture: String): String? = findCulture(culture)
}
