/*
 * A log with no extra fields whose type string is "startSession".
 */
package analytics.events;

import com.microsoft.appcenter.ingestion.models.AbstractLog;

public class StartSessionEvent extends AbstractLog {

    @Override
    public String getType() {
        return "startSession";
    }

}
