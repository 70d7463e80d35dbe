/*
 * Room row for a Filter, keyed by id and tied to a sportId.
 */
package fortuna.core.persistence.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Filter")
data class FilterEntity(
        @PrimaryKey
        var id: String,

        var sportId: String = "",

        var name: String?,

        var order: Int
) : Comparable<FilterEntity> {

        /**
         * Sorts ascending by order: 2 against 5 gives -3, so 2 comes first.
         */
        override fun compareTo(other: FilterEntity): Int {
                return order - other.order
        }
}
