package app.ui.state;

import melnotro.ry.f;
import melnotro.ry.m;

/**
 * Base holding a title; EventState adds an event id, PlainTitleState adds nothing.
 */
public abstract class TitledState {
    public final String title;

    public static final class EventState extends TitledState {
        public final String eventId;

        public EventState(String eventId, String title) {
            m.l(eventId, "eventId");
            m.l(title, "title");
            super(title, null);
            this.eventId = eventId;
        }
    }

    public static final class PlainTitleState extends TitledState {
        public PlainTitleState(String title) {
            m.l(title, "title");
            super(title, null);
        }
    }

    public TitledState(String title, f marker) {
        this(title);
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Stores the title as given, with no check of its own.
     */
    public TitledState(String title) {
        this.title = title;
    }
}
