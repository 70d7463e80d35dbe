/*
 * Room row pairing an event id with a Long timestamp in the EventStart table.
 */
package fortuna.core.persistence.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "EventStart")
data class EventStartEntity(
    @PrimaryKey
    var id: String = "",

    var timestamp: Long = 0
)
