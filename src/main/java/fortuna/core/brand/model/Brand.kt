package fortuna.core.brand.model

/**
 * The country site the app is built for (one per flavor). language is the code under which the offer
 * sends localised names (sport, tournament, market) and the locale used for dates.
 */
enum class Brand(val language: String) {
    CZ("cs"),
    SK("sk"),
    PL("pl"),
    HR("hr"),
    RO("ro"),
    CP("ro"),
}
