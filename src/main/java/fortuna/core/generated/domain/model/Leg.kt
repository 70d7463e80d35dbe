/*
 * Holds idLeg, categoryName and isUniqueCat, each nullable and null by default.
 */
package fortuna.core.generated.domain.model

data class Leg(
    val idLeg: String? = null,
    val categoryName: String? = null,
    val isUniqueCat: Boolean? = null
)
