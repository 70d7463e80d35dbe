/*
 * Holds one day's opening hours for a branch office as up to four "H:mm" strings, for morning and
 * afternoon start and end. It answers whether the office is open now and how the hours read as
 * text. Both isOpened and toStringArray first call toDateTimeArray, which parses the strings onto
 * today's date and returns four, two or zero entries; that count picks the comparison or the
 * format. isOpened fetches the current time from Koin's global container on every read, so the
 * container must be started first. Equality and hashing use only the four raw strings.
 */
package fortuna.core.persistence.database.room.entity.branchoffice

import org.koin.core.context.GlobalContext
import melnotro.datetime.withOptionalFields
import org.joda.time.format.DateTimeFormat
import melnotro.strings.joinWith

import org.joda.time.DateTime
import org.joda.time.LocalTime

class BranchOfficeBusinessHours {

    var amEnd: String? = null
    var amStart: String? = null
    var pmEnd: String? = null
    var pmStart: String? = null

    companion object {
        private const val BUSINESS_HOURS_TIME_FORMAT = "H:mm"
        const val START_END_JOIN = "\u00A0-\u00A0"
        const val AM_PM_JOIN = "\u00A0\u00A0\u00A0"
    }

    val isOpened: Boolean
        get() {
            // Current time comes from the dependency container
            val now: DateTime = GlobalContext.get().get<DateTime>()
            val dates = toDateTimeArray()
            // Two entries are one range and four are morning plus afternoon ranges; zero entries,
            // meaning nothing usable was set, reads as closed.
            return when (dates.size) {
                2 -> isTimeBetweenTwoDates(now, dates[0], dates[1])
                4 -> isTimeBetweenFourDates(now, dates[0], dates[1], dates[2], dates[3])
                else -> false
            }
        }

    private fun isTimeBetweenTwoDates(now: DateTime, startDate: DateTime?, endDate: DateTime?): Boolean {
        // An end before the start means the opening hours run past midnight
        return if (endDate != null && endDate.isBefore(startDate)) {
            // Example 22:00 to 2:00: now 23:30 falls in the evening part up to 23:59:59, now 1:15
            // in the part from 0:00, and now 12:00 in neither.
            isTimeBetweenFourDates(
                now = now,
                startAmDate = startDate,
                endAmDate = startDate?.withOptionalFields(hour = 23, minute = 59, second = 59),
                startPmDate = endDate?.withOptionalFields(hour = 0, minute = 0),
                endPmDate = endDate
            )
        } else {
            now.isAfter(startDate) && now.isBefore(endDate)
        }
    }

    private fun isTimeBetweenFourDates(
        now: DateTime,
        startAmDate: DateTime?,
        endAmDate: DateTime?,
        startPmDate: DateTime?,
        endPmDate: DateTime?
    ): Boolean {
        // Both bounds are exclusive, so with start 8:00 a now of exactly 8:00:00.000 counts as
        // closed.
        val isTimeBetweenAm = now.isAfter(startAmDate) && now.isBefore(endAmDate)
        val isTimeBetweenPm = now.isAfter(startPmDate) && now.isBefore(endPmDate)
        return isTimeBetweenAm || isTimeBetweenPm
    }

    /**
     * Yields today's date in the default time zone at the parsed time, e.g. "9:30" gives today
     * 09:30:00.000; null, empty or unparsable text gives null rather than throwing.
     */
    private fun parseDateTime(stringDate: String?): DateTime? {
        return try {
            if (stringDate.isNullOrEmpty()) null else DateTime().withTime(LocalTime(DateTimeFormat.forPattern(BUSINESS_HOURS_TIME_FORMAT).parseLocalTime(stringDate)))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun toDateTimeArray(): Array<DateTime?> {
        val dateTimeList = mutableListOf<DateTime?>()
        // Only null is checked here, so an empty string still counts as set and later parses to a
        // null entry.
        val isAmNotNullOrEmpty = amStart != null && amEnd != null
        val isPmNotNullOrEmpty = pmStart != null && pmEnd != null
        // Used only when neither half is complete: the start comes from the morning fields and the
        // end from the afternoon fields, e.g. amStart 8:00 with pmEnd 17:00 gives one 8:00 to
        // 17:00 range.
        val partialAmPmStart by lazy { amStart ?: amEnd }
        val partialAmPmEnd by lazy { pmStart ?: pmEnd }

        when {
            isAmNotNullOrEmpty && isPmNotNullOrEmpty -> {
                dateTimeList.add(parseDateTime(amStart))
                dateTimeList.add(parseDateTime(amEnd))
                dateTimeList.add(parseDateTime(pmStart))
                dateTimeList.add(parseDateTime(pmEnd))
            }
            isAmNotNullOrEmpty -> {
                dateTimeList.add(parseDateTime(amStart))
                dateTimeList.add(parseDateTime(amEnd))
            }
            isPmNotNullOrEmpty -> {
                dateTimeList.add(parseDateTime(pmStart))
                dateTimeList.add(parseDateTime(pmEnd))
            }
            else -> {
                val partialAmPmStartDate = parseDateTime(partialAmPmStart)
                val partialAmPmEndDate = parseDateTime(partialAmPmEnd)

                // The other branches add null entries for failed parses and keep their count, but
                // this one adds nothing unless both sides parse.
                if (partialAmPmStartDate != null && partialAmPmEndDate != null) {
                    dateTimeList.add(partialAmPmStartDate)
                    dateTimeList.add(partialAmPmEndDate)
                }
            }
        }
        return dateTimeList.toTypedArray()
    }

    /**
     * Each range becomes start and end joined by START_END_JOIN; four entries give two strings,
     * two give one, and anything else gives an empty array.
     */
    fun toStringArray(): Array<String?> {
        val dates = toDateTimeArray()
        return when (dates.size) {
            4 -> arrayOf(
                dates[0]?.toString(BUSINESS_HOURS_TIME_FORMAT)
                    ?.joinWith(dates[1]?.toString(BUSINESS_HOURS_TIME_FORMAT), START_END_JOIN),
                dates[2]?.toString(BUSINESS_HOURS_TIME_FORMAT)
                    .joinWith(dates[3]?.toString(BUSINESS_HOURS_TIME_FORMAT), START_END_JOIN)
            )
            2 -> arrayOf(
                dates[0]?.toString(BUSINESS_HOURS_TIME_FORMAT)
                    ?.joinWith(dates[1]?.toString(BUSINESS_HOURS_TIME_FORMAT), START_END_JOIN))
            else -> emptyArray()
        }
    }

    override fun toString(): String {
        with(toStringArray()) {
            return when {
                // Two ranges are separated by AM_PM_JOIN; a single null range becomes "".
                size > 1 -> get(0) + AM_PM_JOIN + get(1)
                size == 1 -> get(0) ?: ""
                else -> ""
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BranchOfficeBusinessHours) return false

        return this.amStart == other.amStart &&
                this.amEnd == other.amEnd &&
                this.pmStart == other.pmStart &&
                this.pmEnd == other.pmEnd
    }

    override fun hashCode(): Int {
        // Null fields hash to 0 through Kotlin's nullable hashCode, matching equals on the same
        // four fields.
        var result = amStart.hashCode()
        result = 31 * result + amEnd.hashCode()
        result = 31 * result + pmStart.hashCode()
        result = 31 * result + pmEnd.hashCode()
        return result
    }
}
