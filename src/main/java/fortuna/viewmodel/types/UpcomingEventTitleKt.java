/*
 * Builds a display title for an upcoming event from its two participants, H1 and A1.
 */
package fortuna.viewmodel.types;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

public abstract class UpcomingEventTitleKt {

    public static final String getTitle(UpcomingEvent upcomingEvent) {
        return buildTitle(upcomingEvent);
    }

    /**
     * If H1 is null or empty, the title is A1, or "" when A1 is null. If only A1 is missing, the
     * title is H1. Otherwise both are joined as "H1 × A1", for example "Home × Away". When both
     * are empty the title is "".
     */
    public static final String buildTitle(UpcomingEvent upcomingEvent) {
        String participantA1;
        if (upcomingEvent.getParticipantH1() == null || upcomingEvent.getParticipantH1().length() == 0) {
            participantA1 = upcomingEvent.getParticipantA1();
            return participantA1 == null ? "" : participantA1;
        }
        if (upcomingEvent.getParticipantA1() == null || upcomingEvent.getParticipantA1().length() == 0) {
            participantA1 = upcomingEvent.getParticipantH1();
            return participantA1 == null ? "" : participantA1;
        }
        return upcomingEvent.getParticipantH1() + " " + "×" + " " + upcomingEvent.getParticipantA1();
    }
}
