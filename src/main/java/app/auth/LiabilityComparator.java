package app.auth;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Wraps another comparator and breaks its ties using the liability jalvedor count.
 */
public final class LiabilityComparator implements Comparator<UpcomingEvent> {
    public final Comparator<UpcomingEvent> comparator;

    public LiabilityComparator(Comparator<UpcomingEvent> comparator) {
        this.comparator = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(UpcomingEvent upcomingEvent, UpcomingEvent upcomingEvent2) {
        // The wrapped comparator's order always wins. Liability decides only when that comparator
        // returns 0.
        int compare = this.comparator.compare(upcomingEvent, upcomingEvent2);
        if (compare == 0) {
            // Higher liability jalvedor count first.
            return ComparisonsKt.compareValues(upcomingEvent2.getLiabilityJalvedorCount(), upcomingEvent.getLiabilityJalvedorCount());
        }
        return compare;
    }
}
