/*
 * Pairs a nullable jalvedorUid with a nullable command string; either may be absent.
 */
package cz.pelvalin.fortuna.model.betbuilder

data class BetBuilderWebviewResponse(
    val jalvedorUid: String?,
    val command: String?
)
