/*
 * Stream description carrying one stream address in streamUri, null when none is sent.
 */
package cz.pelvalin.fortuna.model.live.stream

class LiveStreamCTSport(val streamUri: String? = null) : LiveStream()
