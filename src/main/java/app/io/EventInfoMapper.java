/*
 * Builds a five-entry map describing a live event and its scoreboard. The four participant names
 * are looked up in the given locale and joined by HighlightText into one compound name. That name
 * is then stored with the event id and with the scoreboard's event id and two team values.
 */
package app.io;

import android.content.Context;
import android.text.SpannableStringBuilder;

import app.scoreboard.ScoreboardData;
import fortuna.support.HighlightText;

import fortuna.core.odds.data.LiveEvent;

import java.util.Map;

public final class EventInfoMapper {
    public final Context context;

    public EventInfoMapper(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Map eventParams(String locale, LiveEvent event, ScoreboardData data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locale, "locale");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        HighlightText highlightText = HighlightText.INSTANCE;
        Context context = this.context;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Map<String, String> participantH1 = event.getParticipantH1();
        // nameA2 starts null and is set only when the A2 map exists; the other three names use the
        // same null-safe lookup inline.
        String nameA2 = null;
        // A missing map and a locale with no entry both give null, so appendParticipantNames can
        // receive any of the four names as null, always in H1, H2, A1, A2 order.
        String nameH1 = participantH1 != null ? participantH1.get(locale) : null;
        Map<String, String> participantH2 = event.getParticipantH2();
        String nameH2 = participantH2 != null ? participantH2.get(locale) : null;
        Map<String, String> participantA1 = event.getParticipantA1();
        String nameA1 = participantA1 != null ? participantA1.get(locale) : null;
        Map<String, String> participantA2 = event.getParticipantA2();
        if (participantA2 != null) {
            nameA2 = participantA2.get(locale);
        }
        // The builder is created fresh for each call, so toString holds only this event's names.
        String compoundName = highlightText.appendParticipantNames(context, spannableStringBuilder, nameH1, nameH2, nameA1, nameA2).toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compoundName, "toString(...)");
        // The key strings are fixed, so callers must read the values under exactly these five
        // names.
        return kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("eventId", event.getId()), kotlin.TuplesKt.to("compoundName", compoundName), kotlin.TuplesKt.to("scoreboardEventId", data.getEventId()), kotlin.TuplesKt.to("scoreboardTeam1", data.getTeam1()), kotlin.TuplesKt.to("scoreboardTeam2", data.getTeam2()));
    }
}
