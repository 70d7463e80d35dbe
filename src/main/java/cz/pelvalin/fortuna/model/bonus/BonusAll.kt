/*
 * Groups the offered and activated bonus lists; either list may be null.
 */
package cz.pelvalin.fortuna.model.bonus

data class BonusAll(
    val offered: ArrayList<Bonus>?,
    val activated: ArrayList<Bonus>?
)
