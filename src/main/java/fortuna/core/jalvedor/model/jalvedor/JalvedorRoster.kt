/*
 * Pairs an optional combination list with an optional error list, both null by default.
 */
package fortuna.core.jalvedor.model.jalvedor

data class JalvedorRoster(
    val combinations: List<CombiRosterData>? = null,
    val errors: List<ErrorRosterData>? = null
)
