package cz.pelvalin.fortuna.model.homepage

/** A top competition of the homepage with the icon the app shows for it. */
data class CompetitionDataWithIkonaApp(
    val id: String? = null,
    val name: String? = null,
    val ikonaApp: String? = null,
    val url: String? = null
)
