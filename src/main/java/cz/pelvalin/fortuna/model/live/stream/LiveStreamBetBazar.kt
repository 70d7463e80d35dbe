/*
 * Stream description whose provider hands the stream over as a list of addresses.
 */
package cz.pelvalin.fortuna.model.live.stream

class LiveStreamBetBazar(val streamUris: List<String>? = null) : LiveStream()
