/*
 * Holds two raw Lists, urls and texts, for a footer. The second constructor can fill either one
 * with emptyList() by mask bit. equals and hashCode work on the contents of both lists, through
 * List equality and hashing.
 */
package melnotro.uistate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FooterState {
    private final List urls;
    private final List texts;

    /**
     * Rejects null lists. The mask constructor also passes through here, so a null list with its
     * bit unset still throws.
     */
    public FooterState(List urls, List texts) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(texts, "texts");
        this.urls = urls;
        this.texts = texts;
    }

    /**
     * Each set bit in mask swaps that argument for emptyList() and ignores what was passed. Bit 1 is
     * urls and bit 2 is texts, so mask 3 replaces both and mask 0 keeps both.
     */
    public FooterState(List urls, List texts, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : urls,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : texts
        );
    }

    public final List getTexts() {
        return this.texts;
    }

    public final List getUrls() {
        return this.urls;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FooterState)) {
            return false;
        }
        FooterState otherFooterState = (FooterState) other;
        return Intrinsics.areEqual(this.urls, otherFooterState.urls)
                && Intrinsics.areEqual(this.texts, otherFooterState.texts);
    }

    /**
     * Two empty lists hash to 1 × 31 + 1 = 32, because an empty List's hashCode is 1.
     */
    public int hashCode() {
        return (this.urls.hashCode() * 31) + this.texts.hashCode();
    }

    public String toString() {
        return "FooterState(urls=" + this.urls + ", texts=" + this.texts + ")";
    }
}
