package fortuna.core.jalvedor.ui;

import fortuna.core.jalvedor.model.jalvedor.ButtonState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Message card on the jalvedor with a type, optional action and close buttons, and an optional
 * animation timestamp.
 */
public final class Card {
    public final ButtonState actionButton;
    public final Long animationRequestedAt;
    public final ButtonState closeButton;
    public final String description;
    public final String title;
    public final CardType type;

    public interface CardType {

        /**
         * Every ErrorType is equal to every other and shares one hash, so a new instance matches
         * the shared one.
         */
        public static final class ErrorType implements CardType {
            public static final ErrorType instance = new ErrorType();

            public boolean equals(Object obj) {
                return this == obj || (obj instanceof ErrorType);
            }

            public int hashCode() {
                return 925588019;
            }

            public String toString() {
                return "Error";
            }
        }

        public static final class InfoType implements CardType {
            public static final InfoType instance = new InfoType();

            public boolean equals(Object obj) {
                return this == obj || (obj instanceof InfoType);
            }

            public int hashCode() {
                return 722709283;
            }

            public String toString() {
                return "Info";
            }
        }
    }

    /**
     * The buttons and animationRequestedAt may be null. Title, description and type are checked.
     */
    public Card(String title, String description, CardType type, ButtonState actionButton, ButtonState closeButton, Long animationRequestedAt) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        this.title = title;
        this.description = description;
        this.type = type;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.animationRequestedAt = animationRequestedAt;
    }

    public final ButtonState getActionButton() {
        return this.actionButton;
    }

    public final Long getAnimationRequestedAt() {
        return this.animationRequestedAt;
    }

    public final ButtonState getCloseButton() {
        return this.closeButton;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public final CardType getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Card)) {
            return false;
        }
        Card card = (Card) obj;
        // The timestamp is part of equality, so two cards with the same text and buttons but
        // different animationRequestedAt compare unequal.
        if (!Intrinsics.areEqual(this.title, card.title) || !Intrinsics.areEqual(this.description, card.description) || !Intrinsics.areEqual(this.type, card.type) || !Intrinsics.areEqual(this.actionButton, card.actionButton) || !Intrinsics.areEqual(this.closeButton, card.closeButton) || !Intrinsics.areEqual(this.animationRequestedAt, card.animationRequestedAt)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int iHashCode = ((((this.title.hashCode() * 31) + this.description.hashCode()) * 31) + this.type.hashCode()) * 31;
        ButtonState buttonState = this.actionButton;
        // A null field adds 0 before the next multiply by 31. A card with no buttons and no
        // timestamp ends as ((base+0)*31+0)*31+0.
        int iHashCode2 = (iHashCode + (buttonState == null ? 0 : buttonState.hashCode())) * 31;
        ButtonState buttonState2 = this.closeButton;
        int iHashCode3 = (iHashCode2 + (buttonState2 == null ? 0 : buttonState2.hashCode())) * 31;
        Long l = this.animationRequestedAt;
        return iHashCode3 + (l != null ? l.hashCode() : 0);
    }

    public String toString() {
        return "Card(title=" + this.title + ", description=" + this.description + ", type=" + this.type + ", actionButton=" + this.actionButton + ", closeButton=" + this.closeButton + ", animationRequestedAt=" + this.animationRequestedAt + ")";
    }

    // Each bit set in mask replaces the matching optional argument with null
    public Card(String title, String description, CardType type, ButtonState actionButton, ButtonState closeButton, Long animationRequestedAt, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 8, 16 and 32 cover the three optional arguments. Bits 1, 2 and 4 change nothing.
        // With mask 24, both buttons become null and the timestamp is kept.
        this(title, description, type, (mask & 8) != 0 ? null : actionButton, (mask & 16) != 0 ? null : closeButton, (mask & 32) != 0 ? null : animationRequestedAt);
    }
}
