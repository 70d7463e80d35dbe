/*
 * Represents the result of icon mapping as one of three subclasses: a drawable resource id, a
 * remote URL with an optional fallback drawable, or no icon. DrawableIcon and UrlIcon compare and
 * hash by value, while EmptyIcon relies on one shared instance.
 */
package melnotro.icon;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class IconState {

    public static final class DrawableIcon extends IconState {
        public final int resId;

        public DrawableIcon(int resId) {
            super(null);
            this.resId = resId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DrawableIcon)) {
                return false;
            }
            return this.resId == ((DrawableIcon) obj).resId;
        }

        public final int getResId() {
            return this.resId;
        }

        public int hashCode() {
            return Integer.hashCode(this.resId);
        }

        public String toString() {
            return "Drawable(res=" + this.resId + ")";
        }
    }

    public static final class EmptyIcon extends IconState {

        /**
         * EmptyIcon keeps Object's identity equals and hashCode, so a freshly built EmptyIcon is
         * not equal to INSTANCE; BaseIconMapper returns INSTANCE on both of its empty paths.
         */
        public static final EmptyIcon INSTANCE = new EmptyIcon();

        public EmptyIcon() {
            super(null);
        }
    }

    public static final class UrlIcon extends IconState {
        /**
         * May be null: BaseIconMapper passes the caller's placeholder through unchanged.
         */
        public final Integer placeholder;
        public final String url;

        public UrlIcon(String url, Integer placeholder) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.placeholder = placeholder;
        }

        public final Integer getPlaceholder() {
            return this.placeholder;
        }

        public final String getUrl() {
            return this.url;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UrlIcon)) {
                return false;
            }
            UrlIcon urlIcon = (UrlIcon) obj;
            return Intrinsics.areEqual(this.url, urlIcon.url) && Intrinsics.areEqual(this.placeholder, urlIcon.placeholder);
        }

        public int hashCode() {
            int urlHash = this.url.hashCode() * 31;
            Integer placeholder = this.placeholder;
            // A null placeholder adds 0, so such an icon hashes to url.hashCode() * 31.
            return urlHash + (placeholder == null ? 0 : placeholder.hashCode());
        }

        public String toString() {
            return "Icon(url=" + this.url + ", placeholder=" + this.placeholder + ")";
        }
    }

    public IconState() {
    }

    /**
     * Subclasses call super(null) with this marker overload, which delegates to the no-argument
     * constructor.
     */
    public IconState(DefaultConstructorMarker marker) {
        this();
    }
}
