/*
 * Holds a phase and an operation string, both declared non-nullable.
 */
package fortuna.core.jalvedorHistory.data

data class JalvedorDetailCancelDto(
    val phase: String,
    val operation: String,
)
