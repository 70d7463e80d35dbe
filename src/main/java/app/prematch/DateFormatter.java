/*
 * Turns a Joda-Time DateTime into a display string through one method.
 */
package app.prematch;

import org.joda.time.DateTime;

public interface DateFormatter {
    String format(DateTime dateTime);
}
