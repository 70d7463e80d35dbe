package cz.pelvalin.fortuna.model.statistics.sport.enums

/** Tennis singles or doubles. */
enum class RocketMatchType {
    SINGLE,
    DOUBLE
}
