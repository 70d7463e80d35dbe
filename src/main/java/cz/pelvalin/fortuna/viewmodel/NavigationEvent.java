/*
 * Models navigation requests as a small hierarchy. Idle means no request, and three value types
 * carry a deep link URL, a web view URL key or a URI for an external browser. Each value type
 * compares and hashes by its one field and gives hash 0 when that field is null.
 */
package cz.pelvalin.fortuna.viewmodel;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationEvent {
    /**
     * The marker-taking constructor only delegates to the no-arg one; each nested subclass calls
     * it with null.
     */
    public NavigationEvent(DefaultConstructorMarker marker) {
        this();
    }

    public NavigationEvent() {
    }

    public static final class Idle extends NavigationEvent {

        /**
         * Idle does not override equals, so it compares by identity. Use INSTANCE, because a newly
         * constructed Idle would not equal it.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Deeplink extends NavigationEvent {

        public final String url;

        public Deeplink(String url) {
            super(null);
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Deeplink)) {
                return false;
            }
            // Two Deeplinks are equal when their urls are equal, including when both are null.
            return Intrinsics.areEqual(this.url, ((Deeplink) other).url);
        }

        @Override
        public int hashCode() {
            String value = this.url;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "Deeplink(url=" + this.url + ")";
        }
    }

    public static final class WebView extends NavigationEvent {

        public final String urlKey;

        public WebView(String urlKey) {
            super(null);
            this.urlKey = urlKey;
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WebView)) {
                return false;
            }
            return Intrinsics.areEqual(this.urlKey, ((WebView) other).urlKey);
        }

        @Override
        public int hashCode() {
            String value = this.urlKey;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "WebView(urlKey=" + this.urlKey + ")";
        }
    }

    public static final class ExternalBrowser extends NavigationEvent {

        /**
         * Holds an Android Uri, whereas the other two value types carry plain strings.
         */
        public final Uri uri;

        public ExternalBrowser(Uri uri) {
            super(null);
            this.uri = uri;
        }

        public final Uri getUri() {
            return this.uri;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExternalBrowser)) {
                return false;
            }
            return Intrinsics.areEqual(this.uri, ((ExternalBrowser) other).uri);
        }

        @Override
        public int hashCode() {
            Uri value = this.uri;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "ExternalBrowser(uri=" + this.uri + ")";
        }
    }
}
