/*
 * Immutable width-by-height pair whose ordering ignores orientation: compareTo looks at the longer
 * and shorter side, while equals and hashCode use width and height exactly.
 */
package melnotro.text;

public final class Size implements Comparable {

    public final int width;
    public final int height;

    public Size(int w, int h) {
        width = w;
        height = h;
    }

    @Override
    public final int compareTo(Object obj) {
        Size other = (Size) obj;
        // Negative only when both the longer and the shorter side exceed the other's, so bigger
        // sizes sort first: 1920x1080 against 1280x720 gives -1. Swapped sides such as 1080x1920
        // against 1920x1080 give 0, as does 2000x500 against 1000x1000.
        return (Math.max(width, height) > Math.max(other.width, other.height) && Math.min(width, height) > Math.min(other.width, other.height)) ? -1 : (Math.max(width, height) < Math.max(other.width, other.height) && Math.min(width, height) < Math.min(other.width, other.height)) ? 1 : 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class c = o.getClass();
            // Exact class match, and width and height compared in place, so 1080x1920 does not
            // equal 1920x1080.
            if (Size.class == c) {
                Size e = (Size) o;
                if (width != e.width) {
                    return false;
                }
                return height == e.height;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For 1920x1080 this is 1920*31+1080 = 60600.
        return width * 31 + height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
