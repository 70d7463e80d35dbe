package cz.pelvalin.fortuna.model.live.stream

/** Manifest format of a direct stream. */
enum class LiveStreamProtocol {
    HLS,
    DASH
}
