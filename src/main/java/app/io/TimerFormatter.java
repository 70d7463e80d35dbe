package app.io;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;

/** Formats a positive match timer followed by an apostrophe, otherwise returns null. */
public final class TimerFormatter {
    public final String formatTimer(LiveMatch liveMatch) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveMatch, "liveMatch");
        Number timer = liveMatch.getTimer();
        String formatted = null;
        if (timer != null) {
            // intValue truncates fractions, so 0.5 yields null and 12.9 yields "12'".
            int intValue = timer.intValue();
            if (intValue > 0) {
                formatted = intValue + "'";
            }
        }
        return formatted;
    }
}
