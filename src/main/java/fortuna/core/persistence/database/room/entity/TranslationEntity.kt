/*
 * Room row mapping a key string to its translation text in the Translation table.
 */
package fortuna.core.persistence.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Translation")
data class TranslationEntity(
    @PrimaryKey
    var key: String = "",

    var translation: String = ""
)
