/*
 * Immutable request; only protectionCode may be null, other values required.
 */
package fortuna.core.jalvedorHistory.model

data class JalvedorCheckerRequest(
    val jalvedorNumber: String,
    val protectionCode: String?,
    val source: String
)
