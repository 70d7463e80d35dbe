/*
 * CMS carousel entry that toEntity turns into its database entity.
 */
package cz.pelvalin.fortuna.model.homepage

import fortuna.core.persistence.database.room.entity.CarouselEntity

/** One carousel entry of the CMS. */
data class CarouselItemDto(
    val id: Int = 0,
    val title: String? = null,
    val pictureId: String? = null,
    val url: String? = null
) {
    /**
     * Copies all four fields unchanged, nulls included.
     */
    fun toEntity() = CarouselEntity(id = id, title = title, pictureId = pictureId, url = url)
}
