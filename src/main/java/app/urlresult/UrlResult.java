/*
 * Closed set of outcomes for looking up a URL by key: Success carries the found url, Missing
 * carries an optional alternative url, and Error carries only the key. Every case requires a
 * non-null urlKey, while the url fields may be null. Each case builds equality, hashing and the
 * text form from its own fields, and equals checks the case's own final type, so values of
 * different cases are never equal.
 */
package app.urlresult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlResult {
    /**
     * Result where a URL was found for the key; url itself may still be null, since only urlKey is
     * checked.
     */
    public static final class Success extends UrlResult {
        public final String urlKey;
        public final String url;

        public Success(String urlKey, String url) {
            // Chains to the marker-taking UrlResult constructor; the null argument is not stored.
            super(null);
            Intrinsics.checkNotNullParameter(urlKey, "urlKey");
            this.urlKey = urlKey;
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (Intrinsics.areEqual(this.urlKey, success.urlKey) && Intrinsics.areEqual(this.url, success.url)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.urlKey.hashCode();
            // A null url contributes 0; for urlKey "k" (hash 107) and url null the result is 107 *
            // 31 + 0 = 3317.
            int urlHash = this.url == null ? 0 : this.url.hashCode();
            return result * 0x1F + urlHash;
        }

        public String toString() {
            return "Success(urlKey=" + this.urlKey + ", url=" + this.url + ")";
        }
    }

    /**
     * Result where the key has no URL; alternativeUrl is an optional fallback and may be null.
     */
    public static final class Missing extends UrlResult {
        public final String urlKey;
        public final String alternativeUrl;

        public Missing(String urlKey, String alternativeUrl) {
            super(null);
            Intrinsics.checkNotNullParameter(urlKey, "urlKey");
            this.urlKey = urlKey;
            this.alternativeUrl = alternativeUrl;
        }

        public final String getAlternativeUrl() {
            return this.alternativeUrl;
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Missing)) {
                return false;
            }
            Missing missing = (Missing) other;
            // Both fields are compared null-aware, so two Missing values with the same key and
            // null alternatives are equal.
            if (Intrinsics.areEqual(this.urlKey, missing.urlKey) && Intrinsics.areEqual(this.alternativeUrl, missing.alternativeUrl)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = this.urlKey.hashCode();
            // Same hash scheme as Success, so a Success and a Missing built from equal strings
            // hash alike yet are not equal.
            int alternativeUrlHash = this.alternativeUrl == null ? 0 : this.alternativeUrl.hashCode();
            return result * 0x1F + alternativeUrlHash;
        }

        public String toString() {
            return "Missing(urlKey=" + this.urlKey + ", alternativeUrl=" + this.alternativeUrl + ")";
        }
    }

    /**
     * Failure case holding only the key, whose hash is simply the key's hash.
     */
    public static final class Error extends UrlResult {
        public final String urlKey;

        public Error(String urlKey) {
            super(null);
            Intrinsics.checkNotNullParameter(urlKey, "urlKey");
            this.urlKey = urlKey;
        }

        public final String getUrlKey() {
            return this.urlKey;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.urlKey, ((Error) other).urlKey);
        }

        public int hashCode() {
            return this.urlKey.hashCode();
        }

        public String toString() {
            return "Error(urlKey=" + this.urlKey + ")";
        }
    }

    /**
     * No fields are held at this level; all state lives in the three nested cases.
     */
    public UrlResult() {
    }

    /**
     * Marker-taking constructor the nested cases call with null; it behaves exactly like the
     * no-argument one.
     */
    public /* synthetic */ UrlResult(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
