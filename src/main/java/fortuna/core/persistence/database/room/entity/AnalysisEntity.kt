/*
 * Room row for the Analysis table, keyed by id, with eventDate stored in the column
 * event_date_utc.
 */
package fortuna.core.persistence.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(tableName = "Analysis")
data class AnalysisEntity(
    @PrimaryKey
    val id: String = "",

    val title: String = "",

    val imageId: String = "",

    @ColumnInfo(name = "event_date_utc")
    val eventDate: DateTime = DateTime(),

    val matchId: String = "",

    val text: String = ""
): Comparable<AnalysisEntity> {

    /**
     * Orders rows by eventDate, so sorted() lists the earliest events first. The default eventDate
     * is the time the object was built.
     */
    override fun compareTo(other: AnalysisEntity): Int {
        return eventDate.compareTo(other.eventDate)
    }
}
