/*
 * Stream description whose provider hands over a single stream address, as streamUri.
 */
package cz.pelvalin.fortuna.model.live.stream

class LiveStreamBetradar(val streamUri: String? = null) : LiveStream()
