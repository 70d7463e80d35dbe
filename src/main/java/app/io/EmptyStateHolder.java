package app.io;

/** Holds no state; registered by the use case module as a plain factory. */
public final class EmptyStateHolder {
}
