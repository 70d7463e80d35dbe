/*
 * Room row of the carousel_banner table, keyed by an integer id.
 */
package fortuna.core.persistence.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "carousel_banner")
data class CarouselEntity(
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo(name = "title", defaultValue = "")
    var title: String? = null,
    @ColumnInfo(name = "pictureId", defaultValue = "")
    var pictureId: String? = null,
    @ColumnInfo(name = "url", defaultValue = "")
    var url: String? = null
)
