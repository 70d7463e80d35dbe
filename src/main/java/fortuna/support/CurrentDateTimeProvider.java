/*
 * Source of the current date and time, which BrandTimeZoneProvider implements and
 * LocalizedDateFormatter reads.
 */
package fortuna.support;

import org.joda.time.DateTime;

public interface CurrentDateTimeProvider {
    DateTime invoke();
}
