package app.home;

/**
 * A TicketMarker implementation that adds no members or state.
 */
public final class EmptyStub implements TicketMarker {
}
