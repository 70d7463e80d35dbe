/*
 * Rewrites the hour, minute and second of a Joda DateTime, leaving any field passed as null as it
 * was. Each change uses setCopy, so the input object is never modified. The $default variant
 * clears chosen arguments through a bit mask and then delegates.
 */
package melnotro.datetime;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public abstract class DateTimeExtensions {
    // Returns a copy of the date-time with each given (non-null) field replaced.
    public static final DateTime setTimeFields(DateTime dateTime, Integer firstValue, Integer secondValue, Integer thirdValue) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        if (firstValue != null) {
            // Fields are applied in the order hour, minute, second. A value out of range, such as
            // an hour of 25, makes Joda's setCopy throw.
            dateTime = dateTime.hourOfDay().setCopy(firstValue);
            Intrinsics.checkNotNullExpressionValue(dateTime, "setCopy(...)");
        }
        if (secondValue != null) {
            dateTime = dateTime.minuteOfHour().setCopy(secondValue);
            Intrinsics.checkNotNullExpressionValue(dateTime, "setCopy(...)");
        }
        // If only the first two fields were given, the result of those steps is returned here.
        if (thirdValue == null) {
            return dateTime;
        }
        DateTime updated = dateTime.secondOfMinute().setCopy(thirdValue);
        Intrinsics.checkNotNullExpressionValue(updated, "setCopy(...)");
        return updated;
    }

    /**
     * Bit 1 clears the first value, bit 2 the second and bit 4 the third. For example, mask 5
     * clears the first and third, so only the minute is set. The marker is ignored.
     */
    public static DateTime setTimeFields$default(DateTime dateTime, Integer firstValue, Integer secondValue, Integer thirdValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            firstValue = null;
        }
        if ((mask & 2) != 0) {
            secondValue = null;
        }
        if ((mask & 4) != 0) {
            thirdValue = null;
        }
        return setTimeFields(dateTime, firstValue, secondValue, thirdValue);
    }
}
