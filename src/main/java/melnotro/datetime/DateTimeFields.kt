package melnotro.datetime

import org.joda.time.DateTime

/** This date-time with the given fields replaced; fields left null keep their value. */
fun DateTime.withOptionalFields(
    hour: Int? = null,
    minute: Int? = null,
    second: Int? = null,
): DateTime = withTime(hour ?: hourOfDay, minute ?: minuteOfHour, second ?: secondOfMinute, millisOfSecond)
