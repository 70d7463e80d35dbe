/*
 * Builds the ordered list of financial rows for a bet's detail screen on top of a base builder
 * that formats each row. buildSummary first passes the currency, tax amount and conversion rate to
 * the base class. It then picks a per-channel set of visibility flags from the detail config and
 * builds one row per figure through the private prepareRowData overload. It adjusts the text of a
 * few rows and keeps only the rows marked visible. The dual-currency config is the only state this
 * subclass adds, and it decides whether an extra stake-total row in the second currency is built.
 */
package melnotro.jalvedor4

import fortuna.core.jalvedor.data.FinancialSummary
import fortuna.core.jalvedor.data.FinancialSummaryRowData
import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig
import fortuna.core.jalvedor.model.jalvedor.FinancialData
import fortuna.core.jalvedorHistory.data.SalesChannelDto
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.currency.CurrencyFormatter
import app.urlresult.FinancialSummaryBuilder as BaseFinancialSummaryBuilder
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter

/**
 * The constructor arguments go straight to the base class, in a different order from how they are
 * declared here; only dualCurrencyConfig is kept as a property.
 */
class FinancialSummaryBuilder(
    localizedCurrency: CurrencyFormatter,
    string: Localiser,
    numberFormat: NumberFormatter,
    private val dualCurrencyConfig: DualCurrencyConfig
) : BaseFinancialSummaryBuilder(string, localizedCurrency, numberFormat) {


    /**
     * Every nullable figure is handed to the row builder as is, so visibility and formatting of
     * missing values are left to the base class; potentialWinningTitle lets the caller choose the
     * label of the potential-winning row.
     */
    fun buildSummary(
        currency: Currency?,
        oddsTotal: Double?,
        placementDetailsPaid: Double?,
        placementDetailsLoyaltyPoints: Double?,
        placementDetailsPointsPaid: Double?,
        placementDetailsHandlingFeeAmount: Double?,
        placementDetailsHandlingFeeAmountInAltCurrency: Double?,
        payingTaxCoefficient: Double?,
        stakeStakeTotal: Double?,
        stakeBonusAmount: Double?,
        stakeBonusPercentage: Double?,
        payoutDetailsGrossWinning: Double?,
        taxAmount: Double?,
        potentialWinning: Double?,
        potentialWinningTitle: StringKey,
        potentialWinningAlt: Double?,
        conversionRate: Double,
        salesChannel: SalesChannelDto?,
        config: BHDetailConfig?,
    ): FinancialSummary {
        // A missing tax amount is passed as 0.0; this call runs before any row is prepared.
        updateCurrency(currency, taxAmount ?: 0.0, conversionRate)
        // Row visibility settings depend on the channel the bet was placed through
        val detailConfig = config ?: BHDetailConfig()
        // RETAIL and SSBT each use their own flag set, and every other channel, including a null
        // one, falls back to the online flags. If the config has no financials, financial is null
        // and every isVisible passed below is null.
        val financial: FinancialData? = when (salesChannel) {
            SalesChannelDto.RETAIL -> detailConfig.financials?.retail
            SalesChannelDto.SSBT -> detailConfig.financials?.ssbt
            else -> detailConfig.financials?.online
        }
        // Rows are listed in display order, and each one is built and formatted even if the filter
        // drops it later. prepareRowData never returns null, so listOfNotNull only removes the
        // dual-currency row when that feature is disabled.
        val items = listOfNotNull(
            prepareRowData(
                fieldValue = oddsTotal,
                isVisible = financial?.oddsTotal,
                localizationKey = StringKey.JALVEDOR_DETAIL_FINANCIALS_TOTAL_ODDS,
                isAmount = false,
                isHighlighted = true,
                cutOffValueSign = true,
            ),
            prepareRowData(
                placementDetailsPaid,
                financial?.placementDetailsPaid,
                StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_PAID
            ),
            prepareRowData(
                fieldValue = placementDetailsLoyaltyPoints,
                isVisible = financial?.placementDetailsLoyaltyPoints,
                localizationKey = StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_LOYALTY_POINTS,
                isAmount = false,
                numberFormat = FractionDigits.ZERO
            ).let { row ->
                row.copy(
                    value = "+ ${row.value}"
                )
            },
            prepareRowData(
                placementDetailsPointsPaid,
                financial?.placementDetailsPointsPaid,
                StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_POINTS_PAID,
                isAmount = false,
                numberFormat = FractionDigits.ZERO
            ),
            prepareRowData(
                placementDetailsHandlingFeeAmount,
                financial?.placementDetailsHandlingFeeAmount,
                StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_HANDLING_FEE_AMOUNT,
                shouldDisplayZero = true,
                isDisplayCurrencySign = salesChannel != SalesChannelDto.SSBT,
                secondaryValue = placementDetailsHandlingFeeAmountInAltCurrency
            ),
            prepareRowData(
                payingTaxCoefficient,
                financial?.payinTaxCoefficient,
                StringKey.JALVEDOR_DETAIL_FINANCIALS_PAYIN_TAX_COEFICIENT
            ),
            prepareRowData(
                stakeStakeTotal,
                financial?.stakeStakeTotal,
                StringKey.JALVEDOR_DETAIL_FINANCIALS_STAKE_TOTAL
            ),
            if (dualCurrencyConfig.enabled) prepareRowData(
                fieldValue = stakeStakeTotal?.times(dualCurrencyConfig.exchangeRate),
                isVisible = financial?.stakeStakeTotal,
                localizationKey = StringKey.JALVEDOR_DETAIL_FINANCIALS_STAKE_TOTAL,
                isSecondaryCurrency = true,
            ) else null,
            prepareRowData(
                fieldValue = stakeBonusAmount,
                isVisible = 0,
                localizationKey = StringKey.JALVEDOR_DETAIL_FINANCIALS_BONUS_AMOUNT
            ).let { amount ->
                val percentage =
                    numberFormat.formatRounded((stakeBonusPercentage ?: 0.0), FractionDigits.TWO, false)
                // The copy keeps every other field of the row and only rewrites its text, putting
                // the percentage after the amount in brackets. The percentage is rounded to two
                // fraction digits, and a null percentage is shown as 0.
                amount.copy(
                    value = "${amount.value} ($percentage%)"
                )
            },
            prepareRowData(
                fieldValue = payoutDetailsGrossWinning,
                isVisible = financial?.payoutDetailsGrossWinning,
                localizationKey = StringKey.JALVEDOR_DETAIL_FINANCIALS_PAYOUT_DETAIL_GROSS_WINNING
            ),
            prepareRowData(
                fieldValue = taxAmount,
                isVisible = financial?.taxAmount,
                localizationKey = StringKey.JALVEDOR_DETAIL_FINANCIALS_TAX_AMOUNT
            ),
            prepareRowData(
                fieldValue = potentialWinning,
                isVisible = financial?.potentialWinning,
                localizationKey = potentialWinningTitle,
                isHighlighted = true
            ),
            prepareRowData(
                fieldValue = potentialWinningAlt,
                isVisible = financial?.potentialWinningAlt,
                localizationKey = StringKey.JALVEDOR_DETAIL_FINANCIALS_POTENTIAL_WINNING_ALT
            )
        ).filter {
            // Visibility is decided per row by the base builder from its isVisible flag; filtering
            // keeps the original order and may leave the list empty.
            it.isVisible
        }
        // The summary holds only the rows that passed the filter, in the order they were built.
        return FinancialSummary(items)
    }

    /** The named form of the base class's prepareRowData, with its defaults. */
    private fun prepareRowData(
        fieldValue: Double?,
        isVisible: Int?,
        localizationKey: StringKey,
        isAmount: Boolean = true,
        isHighlighted: Boolean = false,
        numberFormat: FractionDigits = FractionDigits.TWO,
        cutOffValueSign: Boolean = false,
        isSecondaryCurrency: Boolean = false,
        isDisplayCurrencySign: Boolean = false,
        shouldDisplayZero: Boolean = true,
        secondaryValue: Double? = null,
    ): FinancialSummaryRowData =
        prepareRowData(
            fieldValue, isVisible, localizationKey, null, isAmount, isHighlighted, numberFormat, true,
            cutOffValueSign, isSecondaryCurrency, isDisplayCurrencySign, shouldDisplayZero, secondaryValue,
        )

}
