package cz.pelvalin.fortuna.model.prematch.response

/** A sport of the pre-match overview with how many matches it offers. */
data class SportOverview(
    val sportId: String? = null,
    val nameSport: String? = null,
    val matchesCount: Int? = null
)
