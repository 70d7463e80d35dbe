package cz.pelvalin.fortuna.model.live.stream

/**
 * A live stream as livestreaming/stream describes it; StreamDeserializer picks the provider's
 * subclass, which adds what that provider needs to play it.
 */
open class LiveStream {
    val provider: LiveStreamType? = null
    val streamType: LiveStreamProtocol? = null
    val drm: Drm? = null

    /** DRM licence addresses of the stream. */
    data class Drm(val widevine: String? = null)
}
