/*
 * Base for screen states that carry a title, with two subclasses: one that adds an event id and
 * one that holds only the title. Each subclass passes its title up through the marker constructor,
 * which delegates to the plain constructor that stores it.
 */
package app.ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TitledState {
    public final String title;

    public static final class EventState extends TitledState {
        public final String eventId;

        public EventState(String eventId, String title) {
            // The title is stored by the super call before the null checks run, so a null argument
            // fails here in the subclass constructor.
            super(title, null);
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(title, "title");
            this.eventId = eventId;
        }
    }

    public static final class PlainTitleState extends TitledState {
        public PlainTitleState(String title) {
            super(title, null);
            Intrinsics.checkNotNullParameter(title, "title");
        }
    }

    /**
     * The marker argument is ignored, and this constructor only forwards the title.
     */
    public TitledState(String title, DefaultConstructorMarker marker) {
        this(title);
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * No null check is made at this level, and the subclasses do that check themselves.
     */
    public TitledState(String title) {
        this.title = title;
    }
}
