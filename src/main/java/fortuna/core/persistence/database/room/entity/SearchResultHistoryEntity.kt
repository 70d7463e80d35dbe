/*
 * Room row storing one search result shown earlier, with its deeplink.
 */
package fortuna.core.persistence.database.room.entity

import androidx.annotation.DrawableRes
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_result_history")
data class SearchResultHistoryEntity(
    @DrawableRes val iconResource: Int,
    val title: String,
    val subtitle: String? = null,
    val deeplink: String,
    val isLive: Boolean,
    val sportId: String? = null
) {
    /**
     * The key defaults to creation time in milliseconds. As a body property it is left out of
     * equals, and copy() gives a new one.
     */
    @PrimaryKey
    var roomId: Long = System.currentTimeMillis()
}
