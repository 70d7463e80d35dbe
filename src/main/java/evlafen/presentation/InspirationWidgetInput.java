/*
 * Immutable input holding one boolean, showEvlaFenLink, with equality and hashing based on that
 * flag alone.
 */
package evlafen.presentation;

public final class InspirationWidgetInput {
    public final boolean showEvlaFenLink;

    public InspirationWidgetInput(boolean showEvlaFenLink) {
        this.showEvlaFenLink = showEvlaFenLink;
    }

    public final boolean isShowEvlaFenLink() {
        return showEvlaFenLink;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof InspirationWidgetInput)) {
            return false;
        }

        final InspirationWidgetInput inspirationWidgetInput = (InspirationWidgetInput) other;
        if (showEvlaFenLink != inspirationWidgetInput.showEvlaFenLink) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final boolean flag = showEvlaFenLink;
        // The nested ternary reduces to 1 for true and 0 for false. Equal instances therefore
        // share a hash, and the two possible values get distinct ones.
        return (flag ? 1 : 0) != 0 ? 1 : 0;
    }

    @Override
    public String toString() {
        return "InspirationWidgetInput(showEvlaFenLink=" + showEvlaFenLink + ")";
    }
}
