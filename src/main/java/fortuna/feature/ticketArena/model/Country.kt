package fortuna.feature.ticketArena.model

/** Country of a bettor in the arena; mapped from CountryDto by constant name. */
enum class Country {
    CZ,
    SK,
    PL,
    RO,
    HR,
    CP,
}
