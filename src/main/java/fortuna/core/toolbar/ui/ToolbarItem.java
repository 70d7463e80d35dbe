package fortuna.core.toolbar.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * What a toolbar can show: the single Logo or a piece of text.
 */
public interface ToolbarItem {

    public static final class Logo implements ToolbarItem {
        public static final int $stable = 0;
        public static final Logo INSTANCE = new Logo();

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Logo has no state, so any two Logo objects are equal and share a fixed hash. Use
            // INSTANCE.
            return (obj instanceof Logo) && true;
        }

        public int hashCode() {
            return -282433645;
        }

        public String toString() {
            return "Logo";
        }
    }

    public static final class Text implements ToolbarItem {
        public static final int $stable = 0;

        public final String text;

        /**
         * Equality, hash and toString depend only on the text.
         */
        public Text(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Text)) {
                return false;
            }
            return Intrinsics.areEqual(this.text, ((Text) obj).text);
        }

        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            return "Text(text=" + this.text + ")";
        }
    }
}
