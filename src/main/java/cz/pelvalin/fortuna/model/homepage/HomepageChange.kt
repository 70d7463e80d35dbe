package cz.pelvalin.fortuna.model.homepage

/** A change of the homepage pushed over the socket: the live events created, updated or deleted. */
data class HomepageChange(
    val liveEventsChanges: List<ItemChange>? = null
) {
    data class ItemChange(
        val operation: HomepageChangeType? = null,
        val itemId: String? = null,
        val item: HomepageLiveEvent? = null
    )
}
