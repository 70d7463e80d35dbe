/*
 * Holds one bet's figures and label, plus a flag that defaults to false.
 */
package cz.pelvalin.fortuna.model.ticket

data class BetInfoFull(val betValue: Double, val betSum: Double, val number: Int, val betNumber: String, val isFirst: Boolean = false)
