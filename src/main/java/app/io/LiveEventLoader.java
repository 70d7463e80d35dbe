/*
 * Returns SubscriptionSource's flow for an event id unchanged. It also defines LoadState, whose
 * two cases are the shared Idle instance and Loaded. Loaded wraps one non-null LiveEvent and
 * compares by that event.
 */
package app.io;

import fortuna.core.odds.data.LiveEvent;

import app.home.SubscriptionSource;

public final class LiveEventLoader {
    public final SubscriptionSource repository;

    /** Result of loading live event data. */
    public static abstract class LoadState {

        /** Singleton state that holds no event. */
        public static final class Idle extends LoadState {
            /**
             * Use INSTANCE: the constructor is public, but Idle defines no equals, so a second
             * instance would not equal INSTANCE.
             */
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }
        }

        /** State holding a loaded live event. */
        public static final class Loaded extends LoadState {
            public static final int $stable = LiveEvent.$stable;
            public final LiveEvent event;

            public Loaded(LiveEvent event) {
                super(null);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                this.event = event;
            }

            public final LiveEvent getEvent() {
                return event;
            }

            /**
             * Two Loaded states are equal when their events are equal by LiveEvent.equals, so
             * wrapping an equal event again yields an equal state.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Loaded)) {
                    return false;
                }
                Loaded loaded = (Loaded) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.event, loaded.event)) {
                    return false;
                }
                return true;
            }

            /**
             * Hashes only the event, which keeps it consistent with equals.
             */
            public int hashCode() {
                return this.event.hashCode();
            }

            public String toString() {
                return "Loaded(event=" + this.event + ')';
            }
        }

        public LoadState() {
        }

        /**
         * The subclasses reach this constructor through super(null); it only runs the no-argument
         * constructor.
         */
        public LoadState(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public LiveEventLoader(SubscriptionSource repository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * The flow is returned without mapping or caching; nothing here wraps its values in LoadState.
     */
    public final kotlinx.coroutines.flow.Flow loadEvent(int eventId) {
        return this.repository.observe(eventId);
    }
}
