/*
 * Empty abstract base type that declares no fields or methods of its own.
 */
package melnotro.base;

public abstract class EventBase {}
