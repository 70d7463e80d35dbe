/*
 * Holds one row of a user list: a display name, an inspirations count, a button label, and whether
 * the viewer follows that user. name and buttonText must be non-null, and the constructor and copy
 * both check this. All fields are final, so copy and copy$default return new instances. equals and
 * hashCode use all four fields.
 */
package melnotro.evlafen.profile;

import kotlin.jvm.internal.Intrinsics;

public final class TaUserUi {
    private final String name;
    private final int inspirations;
    private final String buttonText;
    private final boolean following;

    public TaUserUi(String name, int inspirations, String buttonText, boolean following) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        this.name = name;
        this.inspirations = inspirations;
        this.buttonText = buttonText;
        this.following = following;
    }

    /**
     * Each set bit in mask keeps that field from taUserUi: 1 is name, 2 is inspirations, 4 is
     * buttonText and 8 is following. Example: mask 7 changes only following, such as after a
     * follow toggle.
     */
    public static TaUserUi copy$default(TaUserUi taUserUi, String name, int inspirations, String buttonText, boolean following, int mask, Object marker) {
        if ((mask & 1) != 0) {
            name = taUserUi.name;
        }
        if ((mask & 2) != 0) {
            inspirations = taUserUi.inspirations;
        }
        if ((mask & 4) != 0) {
            buttonText = taUserUi.buttonText;
        }
        if ((mask & 8) != 0) {
            following = taUserUi.following;
        }

        return taUserUi.copy(name, inspirations, buttonText, following);
    }

    public final TaUserUi copy(String name, int inspirations, String buttonText, boolean following) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");

        return new TaUserUi(name, inspirations, buttonText, following);
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final boolean isFollowing() {
        return this.following;
    }

    public final int getInspirations() {
        return this.inspirations;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Compares all four fields. Two rows with the same name but a different following flag are not
     * equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaUserUi)) {

            return false;
        }
        TaUserUi taUserUi = (TaUserUi) obj;
        return Intrinsics.areEqual(this.name, taUserUi.name) && this.inspirations == taUserUi.inspirations && Intrinsics.areEqual(this.buttonText, taUserUi.buttonText) && this.following == taUserUi.following;
    }

    /**
     * Example: two rows that differ only in inspirations, 2 versus 3, hash 31 × 31 = 961 apart,
     * because inspirations is multiplied twice more after it is added.
     */
    public int hashCode() {
        int hashCode = ((this.name.hashCode() * 31 + this.inspirations) * 31 + this.buttonText.hashCode()) * 31;
        return hashCode + (this.following ? 1 : 0);
    }

    /**
     * The label is spelled TAUserUI, not the class name, so text searches over logs must use that
     * spelling.
     */
    public String toString() {
        return "TAUserUI(name=" + this.name + ", inspirations=" + this.inspirations + ", buttonText=" + this.buttonText + ", following=" + this.following + ")";
    }
}
