package melnotro.chip;

import melnotro.ry.m;

public final class ChipItem {
    public final melnotro.qy.a_2 onClick;
    public final String title;

    /**
     * hashCode dereferences both fields without a guard, so neither title nor onClick may be null.
     */
    public ChipItem(String title, melnotro.qy.a_2 onClick) {
        m.l(title, "title");
        m.l(onClick, "onClick");
        this.title = title;
        this.onClick = onClick;
    }

    public final melnotro.qy.a_2 getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipItem)) {
            return false;
        }
        ChipItem chipItem = (ChipItem) obj;
        // Items with the same title are equal only if their onClick objects are also equal, so a
        // new callback instance can make otherwise identical items differ.
        return m.g(this.title, chipItem.title) && m.g(this.onClick, chipItem.onClick);
    }

    public int hashCode() {
        return (this.title.hashCode() * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "ChipItem(title=" + this.title + ", onClick=" + this.onClick + ")";
    }
}
