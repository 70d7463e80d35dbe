/*
 * The TWITCH provider's stream, as StreamDeserializer reads it; eventId may be null.
 */
package cz.pelvalin.fortuna.model.live.stream.response

import cz.pelvalin.fortuna.model.live.stream.LiveStream

class LiveStreamTwitch(val eventId: String? = null) : LiveStream()
