/*
 * The kind of media a live stream carries: video or audio.
 */
package cz.pelvalin.fortuna.model.live.stream

enum class StreamMediaType {
    VIDEO,
    AUDIO
}
