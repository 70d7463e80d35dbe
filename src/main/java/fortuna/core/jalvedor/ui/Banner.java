/*
 * Describes a banner with an icon id, a title and a subtitle in two variants, Empty and Filled,
 * each a value type. The base stores the three values and declares abstract getters. Each variant
 * keeps its own copies of the values and returns those, so the getters read the subclass fields.
 * Filled rejects a null title or subtitle at construction, while Empty does not check them.
 */
package fortuna.core.jalvedor.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Banner {
    public final int icon;
    public final String subtitle;
    public final String title;

    public static final class Empty extends Banner {
        public final int icon;
        public final String subtitle;
        public final String title;

        public Empty(int icon, String title, String subtitle) {
            super(icon, title, subtitle, null);
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
        }

        public int getIcon() {
            return this.icon;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Empty)) {
                return false;
            }
            Empty empty = (Empty) obj;
            // Both variants compare icon, title and subtitle, but only against the same variant,
            // so an Empty and a Filled with equal values are never equal.
            if (this.icon != empty.icon || !Intrinsics.areEqual(this.title, empty.title) || !Intrinsics.areEqual(this.subtitle, empty.subtitle)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Standard 31-based fold: icon 2, title hash 5 and subtitle hash 7 give (2*31+5)*31+7
            // = 2084.
            return (((this.icon * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode();
        }

        public String toString() {
            return "Empty(icon=" + this.icon + ", title=" + this.title + ", subtitle=" + this.subtitle + ")";
        }
    }

    public static final class Filled extends Banner {
        public final int icon;
        public final String subtitle;
        public final String title;

        public Filled(int icon, String title, String subtitle) {
            super(icon, title, subtitle, null);
            // These checks run after the super call has already stored the values in the base
            // fields; a null still throws before the subclass fields are set.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
        }

        public int getIcon() {
            return this.icon;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Filled)) {
                return false;
            }
            Filled filled = (Filled) obj;
            if (this.icon != filled.icon || !Intrinsics.areEqual(this.title, filled.title) || !Intrinsics.areEqual(this.subtitle, filled.subtitle)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (((this.icon * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode();
        }

        public String toString() {
            return "Data(icon=" + this.icon + ", title=" + this.title + ", subtitle=" + this.subtitle + ")";
        }
    }

    public Banner(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The marker argument is ignored; both variants call this constructor with null.
     */
    public Banner(int icon, String title, String subtitle, DefaultConstructorMarker defaultConstructorMarker) {
        this(icon, title, subtitle);
    }

    public abstract int getIcon();

    public abstract String getSubtitle();

    public abstract String getTitle();
}
