/*
 * The SPORT_RADIO provider's stream, as StreamDeserializer reads it; path may be null.
 */
package cz.pelvalin.fortuna.model.live.stream.response

import cz.pelvalin.fortuna.model.live.stream.LiveStream

class LiveStreamSportRadio(val path: String? = null) : LiveStream()
