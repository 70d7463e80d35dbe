/*
 * Pulls a stream launch code out of a media-format response. It steps through the response, the
 * format list, the first accepted format and that format's stream, and returns null as soon as any
 * step is missing. Line feeds are stripped from the code.
 */
package melnotro.response;

import cz.pelvalin.fortuna.model.live.stream.response.perform.AvailableMediaFormats;
import cz.pelvalin.fortuna.model.live.stream.response.perform.MediaFormat;
import cz.pelvalin.fortuna.model.live.stream.response.perform.PerformResponse;
import cz.pelvalin.fortuna.model.live.stream.response.perform.Stream;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class PerformStreamCodeExtractor {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public final String extractStreamCode(PerformResponse performResponse) {
        String streamLaunchCode;
        Intrinsics.checkNotNullParameter(performResponse, "response");
        AvailableMediaFormats availableMediaFormats = performResponse.getAvailableMediaFormats();
        if (availableMediaFormats == null) {
            return null;
        }
        List mediaFormat = availableMediaFormats.getMediaFormat();
        if (mediaFormat == null) {
            return null;
        }
        // First media format with one of the supported ids
        Iterator it = mediaFormat.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            MediaFormat mediaFormat2 = (MediaFormat) next;
            // The order of formats in the response decides, not the order of these ids: formats
            // with ids 5, 272 and 1016 yield the one with 272. A null id matches none.
            if (Intrinsics.areEqual(mediaFormat2.getId(), "1016") || Intrinsics.areEqual(mediaFormat2.getId(), "272") || Intrinsics.areEqual(mediaFormat2.getId(), "1012")) {
                match = next;
            } else {
                match = null;
            }
            if (match != null) {
                break;
            }
        }
        MediaFormat mediaFormat3 = (MediaFormat) match;
        // A list with no accepted format gives null, just like a missing list.
        if (mediaFormat3 == null) {
            return null;
        }
        Stream stream = mediaFormat3.getStream();
        if (stream == null) {
            return null;
        }
        String streamLaunchCode2 = stream.getStreamLaunchCode();
        if (streamLaunchCode2 != null) {
            // Only line feed characters are removed, so carriage returns stay in the code.
            streamLaunchCode = StringsKt.replace(streamLaunchCode2, "\n", "", false);
        } else {
            streamLaunchCode = null;
        }
        return streamLaunchCode;
    }
}
