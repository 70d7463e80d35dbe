/*
 * Names the stream providers; StreamDeserializer matches the JSON "provider" string against these
 * names exactly, case included.
 */
package cz.pelvalin.fortuna.model.live.stream

/** Provider of a live stream. */
enum class LiveStreamType {
    BETBAZAR,
    BETGENIUS,
    BETRADAR,
    BETRADAR_AV,
    CT_SPORT,
    ESPORT,
    FORTUNA,
    IMG,
    LIVEBOX,
    PERFORM,
    SPORTSMAN,
    SPORT_RADIO,
    TWITCH,
    YOUTUBE
}
