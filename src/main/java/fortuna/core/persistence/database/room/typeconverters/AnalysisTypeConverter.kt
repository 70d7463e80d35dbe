/*
 * Room converters storing Joda DateTime values as ISO text and parsing them back.
 */
package fortuna.core.persistence.database.room.typeconverters

import androidx.room.TypeConverter
import org.joda.time.DateTime

class AnalysisTypeConverter {
    @TypeConverter
    fun dateTimeToString(value: DateTime) = value.toString()

    @TypeConverter
    fun stringToDateTime(value: String) = DateTime(value)
}
