package melnotro.datetime;

import org.joda.time.DateTime;

/**
 * The client's clock: the current date-time that filters and formatters measure against.
 */
public final class CacheSource {
    public final DateTime now() {
        return DateTime.now();
    }
}
