/*
 * Room row of the topics table, keyed by an id the caller supplies, with a Long timestamp.
 */
package fortuna.core.persistence.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "topics")
data class TopicEntity(
    @PrimaryKey(autoGenerate = false) var id: String = "",
    var timestamp: Long
)
