/*
 * Describes pager lifecycle and paging events. Started and Stopped carry no data, PageChanged
 * carries the page index, a fractional page offset and a mirroring flag, and NotificationChanged
 * carries one boolean. The data-carrying types compare and hash by all their fields.
 */
package cz.pelvalin.fortuna.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PagerEvent {
    public PagerEvent(DefaultConstructorMarker marker) {
        this();
    }

    public PagerEvent() {
    }

    public static final class Started extends PagerEvent {

        /**
         * Started and Stopped do not override equals, so they compare by identity; compare against
         * their INSTANCE fields.
         */
        public static final Started INSTANCE = new Started();

        public Started() {
            super(null);
        }
    }

    public static final class Stopped extends PagerEvent {

        public static final Stopped INSTANCE = new Stopped();

        public Stopped() {
            super(null);
        }
    }

    public static final class PageChanged extends PagerEvent {

        /**
         * PageChanged exposes its three fields directly, with no getters.
         */
        public final int currentPage;

        public final float currentPageOffset;

        public final boolean isMirrored;

        public PageChanged(int currentPage, float currentPageOffset, boolean isMirrored) {
            super(null);
            this.currentPage = currentPage;
            this.currentPageOffset = currentPageOffset;
            this.isMirrored = isMirrored;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PageChanged)) {
                return false;
            }
            PageChanged pageChanged = (PageChanged) other;
            // Float.compare makes two NaN offsets equal and tells 0.0 apart from -0.0, unlike ==.
            return this.currentPage == pageChanged.currentPage && Float.compare(this.currentPageOffset, pageChanged.currentPageOffset) == 0 && this.isMirrored == pageChanged.isMirrored;
        }

        @Override
        public int hashCode() {
            // Example: page 2, offset 0.0f and mirrored true give (2*31 + 0)*31 + 1 = 1923.
            int result = ((this.currentPage * 31) + Float.floatToIntBits(this.currentPageOffset)) * 31;
            int mirrored = this.isMirrored ? 1 : 0;
            // The conditional still yields 1 for true and 0 for false.
            return result + (mirrored != 0 ? 1 : mirrored);
        }

        @Override
        public String toString() {
            return "PageChanged(currentPage=" + this.currentPage + ", currentPageOffset=" + this.currentPageOffset + ", isMirrored=" + this.isMirrored + ")";
        }
    }

    public static final class NotificationChanged extends PagerEvent {

        public final boolean notification;

        public NotificationChanged(boolean notification) {
            super(null);
            this.notification = notification;
        }

        public final boolean getNotification() {
            return this.notification;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotificationChanged)) {
                return false;
            }
            return this.notification == ((NotificationChanged) other).notification;
        }

        @Override
        public int hashCode() {
            boolean value = this.notification;
            // The hash is 1 for true and 0 for false.
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        @Override
        public String toString() {
            return "NotificationChanged(notification=" + this.notification + ")";
        }
    }
}
