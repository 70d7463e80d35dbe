/*
 * Stream description whose provider hands over a single stream address, as streamUrl.
 */
package cz.pelvalin.fortuna.model.live.stream

class LiveStreamBetgenius(val streamUrl: String? = null) : LiveStream()
