package melnotro.datetime;

import org.joda.time.DateTime;

/**
 * The client's clock: the current date-time that filters and formatters measure against.
 */
public final class CacheSource implements melnotro.timestamp.CacheSource {
    @Override
    public final DateTime now() {
        return DateTime.now();
    }
}
