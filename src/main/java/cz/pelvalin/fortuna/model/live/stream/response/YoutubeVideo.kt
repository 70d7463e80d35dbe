/*
 * The YOUTUBE provider's stream, as StreamDeserializer reads it; id may be null.
 */
package cz.pelvalin.fortuna.model.live.stream.response

import cz.pelvalin.fortuna.model.live.stream.LiveStream

class YoutubeVideo(val id: String? = null) : LiveStream()
