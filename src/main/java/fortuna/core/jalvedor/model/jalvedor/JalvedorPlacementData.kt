/*
 * Groups payment, fee, points, origin and time data for a placement; every field defaults to null,
 * and time is a Joda DateTime.
 */
package fortuna.core.jalvedor.model.jalvedor

import org.joda.time.DateTime

data class JalvedorPlacementData(
    val handlingFee: HandlingFeeData? = null,
    val ipAddress: String? = null,
    val loyaltyPoints: Double? = null,
    val paid: Double? = null,
    val paymentType: PaymentType? = null,
    val pointsPaid: Double? = null,
    val terminal: TerminalData? = null,
    val time: DateTime? = null
)
