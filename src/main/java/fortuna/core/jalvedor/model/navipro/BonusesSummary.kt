/*
 * Holds a bonus amount and a bonus percentage, either of which may be absent.
 */
package fortuna.core.jalvedor.model.navipro

data class BonusesSummary(val bonusAmount: Double?, val bonusPercentage: Double?)
