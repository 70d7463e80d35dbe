/*
 * Stream description whose provider gives the stream as a path.
 */
package cz.pelvalin.fortuna.model.live.stream

class LiveStreamFortuna(val path: String? = null) : LiveStream()
