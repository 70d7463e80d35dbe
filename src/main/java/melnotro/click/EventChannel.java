/*
 * Carries payload-free events as Unit emissions through a shared flow with no replay and no extra
 * buffer. An event sent while nobody collects getEvents is lost. With collectors present,
 * sendEvent suspends until each one has taken the event.
 */
package melnotro.click;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannel {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final Flow eventsView = this.events;

    static {
        $stable = 8;
    }

    public final Flow getEvents() {
        return this.eventsView;
    }

    public final Object sendEvent(Continuation continuation) {
        Object emit = this.events.emit(Unit.INSTANCE, continuation);
        // Returns the coroutine suspension marker while emit is suspended, otherwise Unit, per the
        // Kotlin suspend-function calling convention.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
