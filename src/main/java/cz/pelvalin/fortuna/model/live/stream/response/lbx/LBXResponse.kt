package cz.pelvalin.fortuna.model.live.stream.response.lbx

/**
 * Answer of the Livebox createlive call: the HLS address of the created stream.
 */
data class LBXResponse(
    val hls: String?
)
