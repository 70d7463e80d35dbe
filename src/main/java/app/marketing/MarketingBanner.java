/*
 * Immutable holder for a banner with an int id and three non-null strings, with equals, hashCode
 * and toString based on all four fields.
 */
package app.marketing;

import kotlin.jvm.internal.Intrinsics;

public final class MarketingBanner {
    public final int id;
    public final String pictureId;
    public final String title;
    public final String url;

    /**
     * The parameter order is id, title, pictureId, url, which differs from the field declaration
     * order. A null string is rejected here, because checkNotNullParameter throws.
     */
    public MarketingBanner(int id, String title, String pictureId, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(pictureId, "pictureId");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.pictureId = pictureId;
        this.url = url;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPictureId() {
        return this.pictureId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketingBanner)) {
            return false;
        }
        MarketingBanner marketingBanner = (MarketingBanner) obj;
        return this.id == marketingBanner.id && Intrinsics.areEqual(this.title, marketingBanner.title) && Intrinsics.areEqual(this.pictureId, marketingBanner.pictureId) && Intrinsics.areEqual(this.url, marketingBanner.url);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier in the order id, title, pictureId, url.
        // It calls hashCode on the strings without null checks, which the constructor's checks
        // make possible, and it uses the same fields as equals, so the two stay consistent.
        return (((((this.id * 31) + this.title.hashCode()) * 31) + this.pictureId.hashCode()) * 31) + this.url.hashCode();
    }

    @Override
    public String toString() {
        return "MarketingBanner(id=" + this.id + ", title=" + this.title + ", pictureId=" + this.pictureId + ", url=" + this.url + ")";
    }
}
