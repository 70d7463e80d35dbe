/*
 * Room row of a Sport with its display order, favourite flag and match count.
 */
package fortuna.core.persistence.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import fortuna.core.ticket.data.PrematchSport

@Entity(tableName = "Sport")
data class SportEntity(
    @PrimaryKey
    val id: String = "",

    val name: String? = null,

    @PrematchSport
    val icon: String? = null,

    var order: Int = 0,

    var favourite: Boolean = false,

    var numberMatches: Int = 0
): Comparable<SportEntity> {

    /**
     * Sorts ascending by order, so order 1 comes before 3 (1 - 3 = -2).
     */
    override fun compareTo(other: SportEntity): Int {
        return order - other.order
    }
}
