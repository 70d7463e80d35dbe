/*
 * String constants naming flavor countries, inlined at compile time by const.
 */
package cz.pelvalin.fortuna.model

object FlavorCountry {
    const val CASA_PLAY = "casaplay"
    const val CZ_PLAY = "czplay"
    const val HR_PLAY = "hrplay"
    const val RO_PLAY = "roplay"
    const val SK_PLAY = "skplay"
}
