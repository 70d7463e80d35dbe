/*
 * Holds the Perform media-format list inside PerformResponse; the list may be null.
 */
package cz.pelvalin.fortuna.model.live.stream.response.perform

data class AvailableMediaFormats(
    val mediaFormat: List<MediaFormat>?
)
