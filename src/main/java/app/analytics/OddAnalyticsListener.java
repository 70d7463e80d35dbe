/*
 * Subtype of the odd analytics handler that adds no members of its own.
 */
package app.analytics;

public interface OddAnalyticsListener extends OddAnalyticsHandler {
}
