/*
 * Turns a Joda DateTime into relative text through the wrapped formatter, and it never returns
 * null.
 */
package app.auth;

import app.urlresult.DateFormatter;

import org.joda.time.DateTime;

public final class DateTimeFormatterImpl implements DateFormatter {
    public final melnotro.dateformat.DateFormatter dateTimeFormat;

    public DateTimeFormatterImpl(melnotro.dateformat.DateFormatter dateFormatter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateFormatter, "dateTimeFormat");
        this.dateTimeFormat = dateFormatter;
    }

    @Override // app.urlresult.DateFormatter
    public String format(DateTime dateTime) {
        String formatted = dateTime != null ? this.dateTimeFormat.formatRelative(dateTime) : null;
        // Both a null input and a null from formatRelative end up as an empty string here.
        return formatted == null ? "" : formatted;
    }
}
