/*
 * Contract for turning a Joda DateTime into display text.
 */
package app.urlresult;

import org.joda.time.DateTime;

public interface DateFormatter {
    String format(DateTime dateTime);
}
