/*
 * Value holder for a single ScreenName, whose equality, hash code and text form are all built from
 * that one field.
 */
package melnotro.chat2;

import fortuna.core.chat.model.ScreenName;

public final class ChatBannerInput {

    public static final int DEFAULT_VALUE;
    private final ScreenName screenName;

    static {
        // Set here rather than at the declaration, so it is not a compile-time constant that other
        // classes would copy into their own code.
        DEFAULT_VALUE = 0;
    }

    public ChatBannerInput(ScreenName screenName) {
        this.screenName = screenName;
    }

    public final ScreenName getScreenName() {
        return this.screenName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatBannerInput)) {
            return false;
        } else {
            ChatBannerInput that = (ChatBannerInput) other;
            // Compares with ==, so two inputs are equal only when they hold the same ScreenName
            // instance or both hold null.
            return this.screenName == that.screenName;
        }
    }

    @Override
    public int hashCode() {
        ScreenName name = this.screenName;
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "ChatBannerInput(screenName=" + this.screenName + ")";
    }
}
