package cz.pelvalin.fortuna.utils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Formats Joda date-times with a pattern (e.g. "dd.MM. HH:mm") in the device's zone and locale;
 * a missing date gives null.
 */
object TimeFormatter {

    fun format(pattern: String, dateTime: DateTime?): String? =
        dateTime?.toString(DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.getDefault()))
}
