/*
 * Adapts the prematch DateFormatter interface to the dateformat library's formatter. Each call
 * returns the relative form of the given date time.
 */
package app.auth;


import app.prematch.DateFormatter;

import org.joda.time.DateTime;

public final class DateFormatAdapter implements DateFormatter {
    public final melnotro.dateformat.DateFormatter dateTimeFormat;

    public DateFormatAdapter(melnotro.dateformat.DateFormatter dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    @Override // app.prematch.DateFormatter
    public String format(DateTime dateTime) {
        return this.dateTimeFormat.formatRelative(dateTime);
    }
}
