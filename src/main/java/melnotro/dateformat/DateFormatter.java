/*
 * Declares how Joda-Time DateTime values become date, date-time, relative or time text, and how
 * text or a long becomes a DateTime.
 */
package melnotro.dateformat;

import org.joda.time.DateTime;

public interface DateFormatter {
    String formatDate(DateTime dateTime);

    String formatDateTime(DateTime dateTime, boolean useShortFormat);

    String formatRelative(DateTime dateTime);

    String formatTime(DateTime dateTime);

    DateTime parseDateTime(String dateTimeStr);

    DateTime toDateTime(long time);
}
