/*
 * Wraps an integer resource id in one of two icon kinds, HelperIcon or SportIcon, so callers can
 * tell the kinds apart while each carries the same single value. Each kind compares and hashes by
 * that id alone, and only against its own kind.
 */
package fortuna.feature.ticketArena.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ArenaIcon {

    public static final class HelperIcon extends ArenaIcon {

        public final int res;

        public HelperIcon(int res) {
            super(null);
            this.res = res;
        }

        public final int getRes() {
            return this.res;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The check is against HelperIcon only, so HelperIcon(7) and SportIcon(7) are unequal
            // even though both hash to 7.
            if (!(obj instanceof HelperIcon)) {
                return false;
            }
            return this.res == ((HelperIcon) obj).res;
        }

        public int hashCode() {
            return this.res;
        }

        public String toString() {
            return "HelperIcon(res=" + this.res + ')';
        }
    }

    public static final class SportIcon extends ArenaIcon {

        public final int res;

        public SportIcon(int res) {
            super(null);
            this.res = res;
        }

        public final int getRes() {
            return this.res;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SportIcon)) {
                return false;
            }
            return this.res == ((SportIcon) obj).res;
        }

        public int hashCode() {
            return this.res;
        }

        public String toString() {
            return "SportIcon(res=" + this.res + ')';
        }
    }

    public ArenaIcon() {
    }

    /**
     * Both nested icons call this with null; the marker is ignored and the call just goes on to
     * the no-argument constructor.
     */
    public ArenaIcon(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
