/*
 * Stores optional per-locale descriptions and returns the one selected by a brand; the result is
 * null whenever the chosen field was never set, and brands not listed fall back to en_US.
 */
package fortuna.core.odds.data

import fortuna.core.brand.model.Brand

data class LiveLocalDescription(
    val hr_HR: String? = null,
    val pl_PL: String? = null,
    val ro_RO: String? = null,
    val en_US: String? = null,
    val sk_SK: String? = null,
    val cs_CZ: String? = null
) {
    fun getLocaleDescription(brand: Brand): String? {
        return when (brand) {
            Brand.SK -> {
                sk_SK
            }
            Brand.CZ -> {
                cs_CZ
            }
            Brand.RO -> {
                ro_RO
            }
            // Brand.CP reads the same ro_RO field as Brand.RO.
            Brand.CP -> {
                ro_RO
            }
            Brand.PL -> {
                pl_PL
            }
            Brand.HR -> {
                hr_HR
            }
            else -> {
                en_US
            }
        }
    }
}
