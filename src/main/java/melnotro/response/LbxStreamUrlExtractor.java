package melnotro.response;

import cz.pelvalin.fortuna.model.live.stream.response.lbx.LBXResponse;

import melnotro.ry.Intrinsics;

public final class LbxStreamUrlExtractor {
    /**
     * Passes the response's HLS URL through with no transformation.
     */
    public final String extractHlsUrl(LBXResponse lBXResponse) {
        Intrinsics.l(lBXResponse, "response");
        return lBXResponse.getHls();
    }
}
