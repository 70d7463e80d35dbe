package cz.pelvalin.fortuna.model.live.stream.response

/** Why the stream service refused a stream; each has its own translated message. */
enum class MobengaErrorType {
    NOT_LOGGED_IN,
    NO_BALANCE,
    NO_BET,
    GEO_BLOCKED,
    NOT_AVAILABLE
}
