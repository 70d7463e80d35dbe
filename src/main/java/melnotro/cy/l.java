/*
 * Abstract Collection with a static helper that reads one element of a long array through k.c,
 * which returns it unchanged.
 */
package melnotro.cy;

import java.util.Collection;

public abstract class l implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
    public static final long a(long[] values, int index) {
        return k.c(values[index]);
    }
}
