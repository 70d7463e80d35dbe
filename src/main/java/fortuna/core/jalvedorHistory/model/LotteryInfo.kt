/*
 * Immutable lottery details; only drawTime is nullable, and Calendar itself stays mutable.
 */
package fortuna.core.jalvedorHistory.model

import java.util.Calendar

data class LotteryInfo(
    val drawTime: Calendar?,
    val icon: String,
    val id: Int,
    val name: String
)
