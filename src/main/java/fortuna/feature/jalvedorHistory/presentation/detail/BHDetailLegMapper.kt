/*
 * Turns a bet-history detail and its scoreboards into the leg content for the detail screen.
 * mapJalvedor is the entry point: it builds one BHDetailGroup per group and runs both the grouped
 * legs and the top-level legs through mapLegs. It also tells mapLegs whether the sales channel is
 * retail. mapLegs fills each BHDetailLeg from formatted odds and dates, badges, flags, bet builder
 * rows and a navigation target from resolveNavigation. The only state is the formatters passed to
 * the constructor, so the mapper can be reused across calls.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig
import fortuna.core.jalvedorHistory.data.BHDetailBBLegInfoDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailLegDto
import fortuna.core.jalvedorHistory.data.JalvedorTypeDto
import fortuna.core.jalvedorHistory.data.LegResultDto
import fortuna.core.jalvedorHistory.data.LegTypeDto
import fortuna.core.jalvedorHistory.data.SalesChannelDto
import fortuna.core.jalvedorHistory.data.Translation
import fortuna.core.brand.model.Brand
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.jalvedor4.BHDetailGroup
import melnotro.jalvedor4.BHDetailLeg
import melnotro.jalvedor4.BHDetailWithScoreboard
import melnotro.jalvedor4.BetBuilderRow
import melnotro.jalvedor4.Caption
import melnotro.scoreboard.MiniScoreBoard
import melnotro.bitmap.ResourceIdResolver
import melnotro.dateformat.DateFormatter
import melnotro.formatting.LegDateFormatter
import app.dispatch.Localiser
import melnotro.numberformat.NumberFormatter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class BHDetailLegMapper(
    private val sportIconProvider: ResourceIdResolver,
    private val formatLegDate: LegDateFormatter,
    private val numberFormat: NumberFormatter,
    private val dateTimeFormat: DateFormatter,
) {
    /**
     * Only ACTIVE legs count, and only while `visible` is false; mapJalvedor passes the retail flag
     * here, so retail legs are never active. A null state gives false.
     */
    private fun JalvedorDetailLegDto.LegStateDto?.isActiveState(visible: Boolean): Boolean =
        this == JalvedorDetailLegDto.LegStateDto.ACTIVE && !visible

    // True when the outcome result is not blank and is either live or not the "-- --" placeholder
    private fun String?.isOutcomeResultEmpty(live: Boolean?): Boolean =
        if (this.isNullOrBlank()) false else live == true || !this.contains("-- --")

    /**
     * Prefixes "M" and the brand's name to the main market id, so a name "CZ" with id "123" gives
     * "MCZ123".
     */
    private fun buildMarketKey(
        mainMarketId: String,
        brand: Brand,
    ): String =
        "M${brand.name}$mainMarketId"

    companion object

    /**
     * Gives null when the leg has no id or no bet builder entry. Otherwise it gives one row per
     * sub-market, in the same order. The status string is compared exactly against the enum names,
     * so any other text, such as a lowercase "winning", maps to UNKNOWN.
     */
    private fun mapBetBuilderSubMarkets(
        brand: Brand,
        legId: Long?,
        betBuilderSubMarkets: Map<Long, BHDetailBBLegInfoDto>?,
    ): List<BetBuilderRow>? {
        // The bet builder map is keyed by leg id, so without an id there is nothing to look up.
        if (legId == null) return null

        return betBuilderSubMarkets
            ?.get(legId)
            ?.betBuilderSubMarketInfo
            ?.map { subMarketInfo ->
                BetBuilderRow(
                        when (subMarketInfo.status) {
                            LegResultDto.LOSING.name -> LegResultDto.LOSING

                            LegResultDto.LOCKED.name -> LegResultDto.LOCKED

                            LegResultDto.WINNING.name -> LegResultDto.WINNING

                            LegResultDto.VOIDED.name -> LegResultDto.VOIDED

                            else -> LegResultDto.UNKNOWN
                        },
                    getLocalizedDescription(brand, subMarketInfo.translation),
                )
            }
    }

    /**
     * A missing ticket type falls back to NONE, and missing groups give a null group list rather
     * than an empty one. Each group label is the translated prefix, a space and the group name,
     * which may be empty. A group without a legs list gets an empty selection count, and a missing
     * group odds value is formatted as 0.0. Both calls to mapLegs get the same retail flag.
     */
    fun mapJalvedor(
        data: BHDetailWithScoreboard,
        string: Localiser,
        onCopyLegClicked: (BHDetailLeg) -> Unit,
        onMatchClicked: (BHDetailLeg) -> Unit,
        brand: Brand,
        config: BHDetailConfig?,
    ): JalvedorDetailContent.LegContent =
        JalvedorDetailContent.LegContent(
            data.detail.type ?: JalvedorTypeDto.NONE,
                data.detail.groups?.map { group ->
                    BHDetailGroup(
                        "${string.translate(StringKey.BETSLIPCONTAINER_CONTENT_GROUP_LABEL)} ${group.name.orEmpty()}",
                        formatSelectionCount(group.legs?.size, string).orEmpty(),
                            "${string.translate(StringKey.BETSLIPCONTAINER_CONTENT_GROUP_ODDS_LABEL)}: ${formatOdds(
                                group.oddsPlaced ?: 0.0,
                            )}",
                            mapLegs(
                                data,
                                group.legs,
                                string,
                                onCopyLegClicked,
                                onMatchClicked,
                                brand,
                                config,
                                data.detail.salesChannel == SalesChannelDto.RETAIL,
                            ),
                    )
                }?.toImmutableList(),
                mapLegs(
                    data,
                    data.detail.legs,
                    string,
                    onCopyLegClicked,
                    onMatchClicked,
                    brand,
                    config,
                    data.detail.salesChannel == SalesChannelDto.RETAIL,
                ),
        )

    /**
     * Odds are always formatted with two fraction digits, so 1.5 is shown with two decimals rather
     * than one.
     */
    private fun formatOdds(odds: Double): String = numberFormat.formatFixed(odds, FractionDigits.TWO, true)

    private fun getLocalizedDescription(
        brand: Brand,
        translations: List<Translation>,
    ): String {
        // RO and CP share the Romanian culture, and any brand not listed here looks for en_US
        // directly.
        val culture =
            when (brand) {
                Brand.HR -> "hr_HR"
                Brand.PL -> "pl_PL"
                Brand.RO, Brand.CP -> "ro_RO"
                Brand.SK -> "sk_SK"
                Brand.CZ -> "cs_CZ"
                else -> "en_US"
            }
        // When no translation carries this culture, the en_US one is used; if neither exists the
        // description is empty.
        return (
            translations.firstOrNull { it.culture == culture }
                ?: translations.firstOrNull { it.culture == "en_US" }
        )?.description.orEmpty()
    }

    /**
     * A null count gives null, which the caller turns into an empty string. Otherwise the count is
     * passed both to pick the plural form and as the value filled in, and the result is wrapped in
     * parentheses.
     */
    private fun formatSelectionCount(
        count: Int?,
        string: Localiser,
    ): String? {
        val label =
            count?.let {
                "(${string.translatePlural(
                    StringKey.BETSLIPCONTAINER_CONTENT_GROUPS_SELECTION_PLURALIZED,
                    it,
                    it,
                )})"
            }
        return label
    }

    /**
     * BONUS legs are filtered out before mapping, so they never produce a row. When the scoreboard
     * for the event has a start date, it replaces the leg's own startTime in the shown date. The
     * live flag is true for LIVE products, and also for any leg with an event id whose result is
     * still UNKNOWN.
     */
    private fun mapLegs(
        data: BHDetailWithScoreboard?,
        jalvedorLegs: List<JalvedorDetailLegDto>?,
        string: Localiser,
        onCopyLegClicked: (BHDetailLeg) -> Unit,
        onMatchClicked: (BHDetailLeg) -> Unit,
        brand: Brand,
        config: BHDetailConfig?,
        visible: Boolean,
    ): ImmutableList<BHDetailLeg>? =
        jalvedorLegs?.filter { it.type != LegTypeDto.BONUS }?.map { jalvedorItem ->
            val scoreboard = data?.scoreboards?.get(jalvedorItem.eventId) as MiniScoreBoard?
            val date =
                scoreboard?.startDate?.let {
                    dateTimeFormat.toDateTime(it.toLong())
                }

            // Arguments are positional, so their order must match the BHDetailLeg constructor
            // exactly. A missing market outcome result becomes the "-- --" placeholder, which
            // isOutcomeResultEmpty then treats specially for non-live legs.
            BHDetailLeg(
                jalvedorItem.legId,
                jalvedorItem.eventId,
                jalvedorItem.product,
                formatOdds(jalvedorItem.oddsPlaced ?: 0.0),
                formatLegDate.format(date ?: jalvedorItem.startTime),
                jalvedorItem.sportName.orEmpty(),
                jalvedorItem.tournamentId.orEmpty(),
                jalvedorItem.tournamentName.orEmpty(),
                sportIconProvider.resolveResourceId(jalvedorItem.sportCategory),
                jalvedorItem.fixtureId.orEmpty(),
                jalvedorItem.fixtureName.orEmpty(),
                jalvedorItem.selectionName.orEmpty(),
                jalvedorItem.selectionId,
                jalvedorItem.marketName?.let { "$it:" }.orEmpty(),
                jalvedorItem.marketOutcomeResult ?: "-- --",
                jalvedorItem.mainMarketId,
                jalvedorItem.mainMarketId?.let {
                    // The market key exists only when a main market id exists.
                    buildMarketKey(it, brand)
                },
                jalvedorItem.result ?: LegResultDto.UNKNOWN,
                jalvedorItem.state,
                (
                    jalvedorItem.product == JalvedorDetailLegDto.ProductTypeDto.LIVE ||
                        (jalvedorItem.eventId != null && jalvedorItem.result == LegResultDto.UNKNOWN)
                ),
                if (jalvedorItem.product == JalvedorDetailLegDto.ProductTypeDto.LIVE &&
                    jalvedorItem.result != LegResultDto.UNKNOWN
                ) {
                    // A LIVE leg whose result is already known gets the "placed" badge text. Every
                    // other leg, prematch ones included, gets the "live" text.
                    string.translate(StringKey.BETSLIPCONTAINER_CONTENT_LEG_BADGE_PLACED)
                } else {
                    string.translate(StringKey.BETSLIPCONTAINER_CONTENT_LEG_BADGE_LIVE)
                },
                jalvedorItem.state.isActiveState(visible),
                jalvedorItem.fixed ?: false,
                string.translate(StringKey.BETSLIPCONTAINER_CONTENT_LEG_BADGE_FIX),
                jalvedorItem.channelId,
                jalvedorItem.marketOutcomeResult.isOutcomeResultEmpty(jalvedorItem.live),
                onCopyLegClicked,
                onMatchClicked,
                jalvedorItem.eventId?.let { data?.scoreboards?.get(it) as MiniScoreBoard? },
                mapBetBuilderSubMarkets(brand, jalvedorItem.legId, data?.betBuilderInfo as Map<Long, BHDetailBBLegInfoDto>?),
                config,
                jalvedorItem.resolveNavigation(),
                listOfNotNull(
                    jalvedorItem.note?.takeIf { it.isNotEmpty() }?.let {
                        // At most one caption is produced: a null or empty note gives an empty
                        // list.
                        Caption(null, it)
                    },
                ),
            )
        }?.toImmutableList()

    /**
     * Branches are checked in order, and the first match wins. For example, a PREMATCH leg with no
     * event id, state not ACTIVE, result UNKNOWN and a main market id stops at the first branch
     * with null, although the last branch would otherwise send it to PREMATCH_DETAILS. A PREMATCH
     * or LIVE leg with an event id and an UNKNOWN result goes to LIVE_DETAILS. A LIVE leg with a
     * known result gets null.
     */
    private fun JalvedorDetailLegDto.resolveNavigation(): BHDetailsLegNavigation? =
        when {
            this.product == JalvedorDetailLegDto.ProductTypeDto.PREMATCH &&
                this.eventId == null &&
                this.state != JalvedorDetailLegDto.LegStateDto.ACTIVE ->
                null

            this.product == JalvedorDetailLegDto.ProductTypeDto.PREMATCH &&
                this.eventId != null &&
                this.result == LegResultDto.UNKNOWN ->
                BHDetailsLegNavigation.LIVE_DETAILS

            this.product == JalvedorDetailLegDto.ProductTypeDto.LIVE &&
                this.eventId != null &&
                this.result == LegResultDto.UNKNOWN ->
                BHDetailsLegNavigation.LIVE_DETAILS

            this.product == JalvedorDetailLegDto.ProductTypeDto.PREMATCH &&
                (
                    this.result == LegResultDto.UNKNOWN ||
                        this.state == JalvedorDetailLegDto.LegStateDto.ACTIVE
                ) &&
                this.mainMarketId != null ->
                BHDetailsLegNavigation.PREMATCH_DETAILS

            else -> null
        }

    /**
     * These are the targets resolveNavigation can return; null means the leg has no navigation
     * target.
     */
    enum class BHDetailsLegNavigation {
        LIVE_DETAILS,
        PREMATCH_DETAILS,
    }
}
