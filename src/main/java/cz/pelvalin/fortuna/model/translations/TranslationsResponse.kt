package cz.pelvalin.fortuna.model.translations

/** Translations changed since the requested time, keyed by their full key, with the server time of this answer. */
data class TranslationsResponse(
    val timestamp: Long = 0,
    val translations: Map<String, String>? = null
)
