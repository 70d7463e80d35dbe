/*
 * Returns the HLS URL field of an IMG stream response and rejects a null response.
 */
package melnotro.response;

import cz.pelvalin.fortuna.model.live.stream.response.img.IMGResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ImgStreamUrlExtractor {
    public final String extractHlsUrl(IMGResponse iMGResponse) {
        Intrinsics.checkNotNullParameter(iMGResponse, "response");
        return iMGResponse.getHlsUrl();
    }
}
