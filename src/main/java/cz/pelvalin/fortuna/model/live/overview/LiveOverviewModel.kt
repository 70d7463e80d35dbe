/*
 * Holds the live overview's sport pages with locale and favorites, and offers lookups and copies
 * over the page list, each locked on the model instance.
 */
package cz.pelvalin.fortuna.model.live.overview

data class LiveOverviewModel(
    val locale: String?,
    val favorites: Set<String>,
    val favoritePage: FavoritePage,
    val sports: List<SportPage> = emptyList()
) {

    @Synchronized
    fun findSportIndex(sportId: String): Int {
        var i = 0
        for (s in sports) {
            if (s.type == sportId) {
                return i
            }
            i++
        }
        return -1
    }

    @get:Synchronized
    val filters: HashMap<String, String?>
        get() {
            val map = HashMap<String, String?>()
            // Pages that share a type overwrite each other here, so the last page's filter wins.
            sports.forEach { map[it.type] = it.filter }
            return map
        }

    @get:Synchronized
    val sportPagesCopy: List<SportPage>
        get() = ArrayList<SportPage>().apply { addAll(sports) }
}
