/*
 * Immutable pair of a selected bonus tab and a URI string, both checked non-null in the
 * constructor, with equality and hashing over the two fields.
 */
package melnotro.jalvedor.model;

import fortuna.core.jalvedor.ui.BonusTab;
import kotlin.jvm.internal.Intrinsics;

public final class TermsNavigationData {

    private final BonusTab bonusTabSelected;

    private final String uri;

    public TermsNavigationData(BonusTab bonusTabSelected, String uri) {
        Intrinsics.checkNotNullParameter(bonusTabSelected, "bonusTabSelected");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.bonusTabSelected = bonusTabSelected;
        this.uri = uri;
    }

    public final BonusTab getBonusTabSelected() {
        return this.bonusTabSelected;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TermsNavigationData)) {
            return false;
        }
        TermsNavigationData termsNavigationData = (TermsNavigationData) obj;
        // The tab is compared by reference, so only the same BonusTab object matches; the URI is
        // then compared by string equality.
        if (this.bonusTabSelected != termsNavigationData.bonusTabSelected) {
            return false;
        }
        return Intrinsics.areEqual(this.uri, termsNavigationData.uri);
    }

    @Override
    public int hashCode() {
        // Computed as tab*31 + uri, so the same URI under a different tab usually hashes
        // differently.
        return (this.bonusTabSelected.hashCode() * 31) + this.uri.hashCode();
    }

    @Override
    public String toString() {
        return "TermsNavigationData(bonusTabSelected=" + this.bonusTabSelected + ", uri=" + this.uri + ")";
    }

}
