/*
 * Holds payout details: block and payout flags, method, paid and won amounts, terminal and time,
 * all nullable and defaulting to null.
 */
package fortuna.core.jalvedor.model.jalvedor

import org.joda.time.DateTime

data class PayoutData(
    val blocked: Boolean? = null,
    val immediate: Boolean? = null,
    val method: PaymentType? = null,
    val paidOut: Boolean? = null,
    val paidOutAmount: Double? = null,
    val terminal: TerminalData? = null,
    val time: DateTime? = null,
    val winning: Double? = null,
    val totalWin: Double? = null
)
