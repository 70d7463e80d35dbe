package cz.pelvalin.fortuna.model.statistics.match

/**
 * Statistics of one match. T is how the participants' names come: a map of locale to name for
 * team sports, a plain name for tennis.
 */
open class BaseMatch<T> {
    val preview: Preview<T>? = null

    /** The two participants of the match. */
    data class Preview<T>(
        val home: Participant<T>? = null,
        val away: Participant<T>? = null
    )

    data class Participant<T>(val name: T? = null)
}
