/*
 * Carries a jalvedor's data as one immutable value with no logic of its own; every property is
 * nullable and defaults to null, so a caller may set any subset by name and leave the rest absent.
 */
package fortuna.core.jalvedor.model.jalvedor

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.navipro.BonusesSummary
import fortuna.core.ticket.data.CurrencyCode

/**
 * The generated equals, hashCode, toString and copy cover every property, and componentN follows
 * this declaration order; nothing here checks that legCount matches legs or that minAkoOk agrees
 * with minAkoCount.
 */
data class JalvedorTemplateData(
    val jalvedorId: String? = null,
    val jalvedorNumber: String? = null,
    val jalvedorToken: String? = null,
    val jalvedorType: JalvedorType? = null,
    val bonus: Double? = null,
    val bonuses: List<JalvedorBonus>? = null,
    val conthash: String? = null,
    val country: String? = null,
    val currency: CurrencyCode? = null,
    val groups: Map<String, GroupData>? = null,
    val legs: List<LegData>? = null,
    val legCount: Int? = null,
    val minAkoCount: Int? = null,
    val minAkoOk: Boolean? = null,
    val oddsTotal: Double? = null,
    val tax: TaxData? = null,
    val payinTax: PayinTax? = null,
    val potentialWinning: Double? = null,
    val potentialWinningAlt: Double? = null,
    val potentialGrossWinning: Double? = null,
    val productType: JalvedorProductType? = null,
    val productOrigin: List<Product>? = null,
    val salesChannel: TerminalChannel? = null,
    val securityCode: String? = null,
    val stake: JalvedorStake? = null,
    val storageId: Int? = null,
    val code: String? = null,
    val shortcode: String? = null,
    val tags: List<String>? = null,
    val timeSaved: String? = null,
    val version: String? = null,
    val roster: JalvedorRoster? = null,
    val bonusesSummary: BonusesSummary? = null,
)
