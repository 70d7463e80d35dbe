/*
 * Reads the URL from a response's token. A response with no token gives null, and the URL itself
 * is returned unchanged, null included.
 */
package melnotro.response;

import cz.pelvalin.fortuna.model.live.stream.response.sportsman.SportsmanResponse;
import cz.pelvalin.fortuna.model.live.stream.response.sportsman.Token;

import kotlin.jvm.internal.Intrinsics;

public final class SportsmanStreamUrlExtractor {
    public final String extractTokenUrl(SportsmanResponse sportsmanResponse) {
        String url;
        Intrinsics.checkNotNullParameter(sportsmanResponse, "response");
        Token token = sportsmanResponse.getToken();
        if (token != null) {
            url = token.getUrl();
        } else {
            url = null;
        }
        return url;
    }
}
