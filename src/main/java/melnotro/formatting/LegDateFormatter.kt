package melnotro.formatting

import melnotro.dateformat.DateFormatter
import org.joda.time.DateTime

/**
 * Start time of a bet-history leg as shown on the leg row: short date and time, empty when the
 * leg has no start time.
 */
class LegDateFormatter(
    private val dateFormatter: DateFormatter,
) {
    fun format(date: DateTime?): String = date?.let { dateFormatter.formatDateTime(it, true) }.orEmpty()
}
