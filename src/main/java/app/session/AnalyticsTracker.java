/*
 * Reporting hooks for errors, valued events, back navigation, and selection removal or odds
 * updates identified by event and selection ids.
 */
package app.session;

import java.util.Map;

public interface AnalyticsTracker {

    void logError(int code, String message);

    void logValueEvent(String event, String label, double value, Map<String, String> attributes);

    void onBack();

    void removeSelection(String eventId, String selectionId);

    void updateOdds(String eventId, String selectionId, String odds);
}
