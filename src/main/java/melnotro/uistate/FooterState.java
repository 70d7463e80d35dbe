package melnotro.uistate;

import melnotro.dy.n;
import melnotro.ry.f;
import melnotro.ry.m;

import java.util.List;

public final class FooterState {
    private final List urls;
    private final List texts;

    public FooterState(List urls, List texts) {
        m.l(urls, "urls");
        m.l(texts, "texts");
        this.urls = urls;
        this.texts = texts;
    }

    /**
     * Each set bit in mask swaps that argument for n.l() and ignores what was passed. Bit 1 is
     * urls and bit 2 is texts, so mask 3 replaces both and mask 0 keeps both.
     */
    public FooterState(List urls, List texts, int mask, f defaultConstructorMarker) {
        this((mask & 1) != 0 ? n.l() : urls,
                (mask & 2) != 0 ? n.l() : texts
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
        return m.g(this.urls, otherFooterState.urls)
                && m.g(this.texts, otherFooterState.texts);
    }

    public int hashCode() {
        // Same two fields as equals, folded with 31 in urls-then-texts order.
        return (this.urls.hashCode() * 31) + this.texts.hashCode();
    }

    public String toString() {
        return "FooterState(urls=" + this.urls + ", texts=" + this.texts + ")";
    }
}
