/*
 * Returns the HLS field of an LBX stream response and rejects a null response.
 */
package melnotro.response;

import cz.pelvalin.fortuna.model.live.stream.response.lbx.LBXResponse;

import kotlin.jvm.internal.Intrinsics;

public final class LbxStreamUrlExtractor {
    public final String extractHlsUrl(LBXResponse lBXResponse) {
        Intrinsics.checkNotNullParameter(lBXResponse, "response");
        return lBXResponse.getHls();
    }
}
