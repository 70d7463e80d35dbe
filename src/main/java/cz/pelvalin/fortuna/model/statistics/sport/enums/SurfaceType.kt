package cz.pelvalin.fortuna.model.statistics.sport.enums

/** Court surface of a tennis tournament. */
enum class SurfaceType {
    CLAY,
    GRASS,
    HARD,
    CARPET,
    INDOOR
}
