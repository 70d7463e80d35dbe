/*
 * Describes a terminal; every field is nullable and defaults to null, so any may be omitted.
 */
package fortuna.core.jalvedor.model.jalvedor

import fortuna.core.jalvedor.data.TerminalChannel

data class TerminalData(
    val channel: TerminalChannel? = null,
    val kid: String? = null,
    val mid: String? = null,
    val name: String? = null,
    val terminalId: Int? = null
)
