package cz.pelvalin.fortuna.model.prematch

import org.joda.time.DateTime

/** An expert's analysis (preview) of a match. */
data class Analysis(
    val id: String? = null,
    val matchId: String? = null,
    val title: String? = null,
    val text: String? = null,
    val author: String? = null,
    val imageId: String? = null,
    val eventDate: DateTime? = null
)
