package cz.pelvalin.fortuna.model.esport

/**
 * One esport of the esport/sports response; startsDistance is the time in milliseconds until its
 * next event starts.
 */
data class ESportItem(
    val startsDistance: Long
)
