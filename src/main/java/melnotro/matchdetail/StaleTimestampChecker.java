/*
 * Flags a DateTime that lies too far ahead of the clock given by CacheSource.now(); a null value
 * is never flagged.
 */
package melnotro.matchdetail;

import melnotro.datetime.CacheSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class StaleTimestampChecker implements KoinComponent {
    public static final int CACHE_SIZE = 8;
    public static final Companion Companion = new Companion(null);
    public final CacheSource timestamp;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public StaleTimestampChecker(CacheSource timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.timestamp = timestamp;
    }

    public final boolean isStale(DateTime dateTime) {
        // more than ten minutes after the current time
        return dateTime != null && dateTime.getMillis() - timestamp.now().getMillis() > 600000L;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
