/*
 * Immutable value for one cross-sell entry, holding a numeric id and three required strings. The
 * id has no getter and is read only by equals, hashCode and toString. So two items with the same
 * title, picture and URL but different ids are still unequal.
 */
package melnotro.vegas;

import kotlin.jvm.internal.Intrinsics;

public final class VegasCrossSellItem {
    private final int id;
    private final String pictureId;
    private final String title;
    private final String url;

    /**
     * Each string is checked for null before assignment. The id is a primitive and needs no check.
     */
    public VegasCrossSellItem(int id, String title, String pictureId, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(pictureId, "pictureId");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.pictureId = pictureId;
        this.url = url;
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VegasCrossSellItem)) {
            return false;
        }
        VegasCrossSellItem vegasCrossSellItem = (VegasCrossSellItem) obj;
        // The int id is compared first with ==, so items with differing ids fail before any string
        // comparison runs.
        return this.id == vegasCrossSellItem.id && Intrinsics.areEqual(this.title, vegasCrossSellItem.title) && Intrinsics.areEqual(this.pictureId, vegasCrossSellItem.pictureId) && Intrinsics.areEqual(this.url, vegasCrossSellItem.url);
    }

    public int hashCode() {
        // The id seeds the hash. With id 1 the running value starts at 31, before the title's hash
        // is added and the result multiplied again.
        return (((((this.id * 31) + this.title.hashCode()) * 31) + this.pictureId.hashCode()) * 31) + this.url.hashCode();
    }

    public String toString() {
        return "VegasCrossSellItem(id=" + this.id + ", title=" + this.title + ", pictureId=" + this.pictureId + ", url=" + this.url + ")";
    }
}
