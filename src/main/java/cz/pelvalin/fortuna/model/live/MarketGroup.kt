/*
 * Market group with localized names whose equality and hash use only id, so groups sharing an id
 * are equal whatever their names or market ids.
 */
package cz.pelvalin.fortuna.model.live

data class MarketGroup(
    val id: String,
    val name: Map<String, String>,
    val marketIds: List<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherCategory = other as MarketGroup

        if (id != otherCategory.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
