/*
 * Sets the supporting and related flags on market odds against the current ticket selections, and
 * picks out markets whose support groups let their odds combine. updateMarketSupport reads
 * selections and selected odd ids from OddsSelectionHolder for the ticket kind. It then clears
 * each market's odd flags, sets the supporting flags, and sets the related flags only for MAIN
 * tickets. Support groups are maps from a market id string to an integer bit mask, and every test
 * ANDs two masks together. The two market-listing functions flatten markets into SupportingOdds
 * and keep, once per market id, the first source market that passes hasSupportingOdds.
 */
package fortuna.support

import cz.pelvalin.fortuna.model.OddsSelectionHolder
import fortuna.core.odds.data.BaseOdd
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.odds.data.SupportingOdds
import fortuna.core.ticket.data.TicketKind
import melnotro.odds.MarketSupportProcessor

class SupportingOddsFilter : MarketSupportProcessor {
    override fun updateMarketSupport(
        markets: List<SupportableMarket>,
        preSelectedEventId: String?,
        ticketKind: TicketKind
    ) {
        // When an event is preselected, only selections from that same event are considered as
        // supporting partners.
        val marketsWithSelectedOdds = OddsSelectionHolder.get(ticketKind).getCurrentMarketSelections()
            .let { selections ->
                if (preSelectedEventId != null) {
                    selections.filter { preSelectedEventId == it.eventId }
                } else selections
            }

        val selectedOdds = OddsSelectionHolder.get(ticketKind).getCurrentSelectedOddIds()

        markets.toList().forEach { market ->
            val isEventDisabled =
                market.eventId?.let { OddsSelectionHolder.get(ticketKind).isOddDisabled(it) } ?: false
            // Flags are reset before they are recomputed, so a flag from an earlier call cannot
            // survive a selection change. Each odd takes the disabled state of its event.
            market.odds?.forEach {
                it.isDisabled = isEventDisabled
                it.isSupporting = false
            }

            updateSupportingOdds(market, marketsWithSelectedOdds, selectedOdds)

            // Related-contingency marking is applied only to the main ticket.
            if (ticketKind == TicketKind.MAIN) {
                updateRelatedOdds(market, selectedOdds)
            }
        }
    }

    /**
     * True when some odd from another market shares a bit with the existing odd's own-market mask
     * in the support group but shares none in the extended group. Note that the existing odd is
     * the list element and the comparable odd is the argument.
     */
    override fun hasSupportingOdds(
        comparableOdd: SupportingOdds,
        odds: List<SupportingOdds>
    ): Boolean = odds.any { existingOdd ->
        hasDifferentMarketId(existingOdd, comparableOdd) &&
                hasSharedSupport(existingOdd, comparableOdd) &&
                !hasSharedExSupport(existingOdd, comparableOdd)
    }

    override fun getSupportingMarketItems(
        match: MatchDetailModel,
        sourceItems: List<MarketItem>
    ): List<MarketItem> {
        val supportedOdds = getSupportedMarkets(match)
        val markets = mutableListOf<MarketItem>()

        supportedOdds.forEach { supportedOdd ->
            if (hasSupportingOdds(supportedOdd, supportedOdds)) {
                // The supported odd's market id came from odds of these same markets, so a match
                // is present whenever markets is non-null.
                val firstSupportingMarket = match.markets?.first { marketItem ->
                    marketItem.odds?.any { it.marketId == supportedOdd.marketId } == true
                }

                // Deduplicates by market id, so several supported odds from one market add it only
                // once. The item added comes from sourceItems, not from match.markets.
                if (markets.none { it.marketid == firstSupportingMarket?.marketid })
                    firstSupportingMarket?.let { neededMarket ->
                        sourceItems.firstOrNull { it.marketid == neededMarket.marketid }
                            ?.let { markets.add(it) }
                    }
            }
        }

        return markets
    }

    override fun getSupportedMarkets(
        match: MatchDetailModel
    ): List<SupportingOdds> = match.markets
        ?.filter {
            // Markets without an id, or with an empty or missing support or extended group, cannot
            // support anything and are dropped before flattening.
            it.marketid != null &&
                    !it.supportGroup?.markets.isNullOrEmpty() &&
                    !it.supportGroupEx?.markets.isNullOrEmpty()
        }?.map { it.toSupportingOdds() }
        ?.flatten()
        ?: mutableListOf()

    private fun hasDifferentMarketId(
        existingOdd: SupportingOdds,
        comparableOdd: SupportingOdds
    ): Boolean = existingOdd.marketId != comparableOdd.marketId

    private fun isMutuallySupporting(
        otherMarket: SupportableMarket,
        market: SupportableMarket,
        otherOdd: BaseOdd?,
        odd: BaseOdd
    ): Boolean {
        // A market without an event id is matched by its market id
        val supportingEventId = otherMarket.eventId == (market.eventId ?: market.marketid)
        // Odds from the same market as the selected odd, or pairs where both markets are related
        // contingencies, are never marked supporting.
        val contingencyPartner =
            otherOdd?.marketId == odd.marketId || otherMarket.isRelatedContingency() && market.isRelatedContingency()
        return if (supportingEventId && !contingencyPartner) {
            val marketSupport = market.supportGroup?.markets?.get(odd.marketId.toString()) ?: 0
            val otherMarketSupport =
                otherMarket.supportGroup?.markets?.get(otherOdd?.marketId.toString()) ?: 0
            // Example: masks 1 and 2 AND to 0, so the odd is supporting. Masks 3 and 1 AND to 1,
            // so the decision falls to the extended groups below.
            val hasSupportCondition = (marketSupport and otherMarketSupport) == 0

            if (hasSupportCondition) {
                true
            } else {
                // Overlapping support groups count only when the extended groups overlap too
                val marketSupportOut = market.supportGroupEx?.markets?.get(odd.marketId.toString()) ?: 0
                val otherMarketSupportOut = otherMarket.supportGroupEx?.markets?.get(otherOdd?.marketId.toString()) ?: 0
                (marketSupportOut and otherMarketSupportOut) != 0
            }
        } else {
            false
        }
    }

    /**
     * Clears isRelated on every odd of the market. Then, for each odd of this market that is on
     * the ticket, it marks odds from other markets as related. A selected odd itself always ends
     * up unmarked. Later passes can set a flag to true, but they reset it only for selected odds.
     */
    private fun updateRelatedOdds(market: SupportableMarket, selectedOdds: List<String?>) {
        val currentMarketOdds = market.odds?.toList()
        currentMarketOdds?.forEach { it.isRelated = false }

        val selectedOddsInThisMarket = currentMarketOdds?.filter { selectedOdds.contains(it.getTipId()) }

        selectedOddsInThisMarket?.forEach { selectedOddInCurrentMarket ->
            currentMarketOdds.forEach { currentMarketOdd ->
                when {
                    selectedOddsInThisMarket.any { it.getTipId() == currentMarketOdd.getTipId() } -> currentMarketOdd.isRelated =
                        false

                    // A selected contingency odd marks every odd of a different market id.
                    selectedOddInCurrentMarket.relatedContingency &&
                            selectedOddInCurrentMarket.marketId != currentMarketOdd.marketId ->
                        currentMarketOdd.isRelated = true

                    // A selected odd that is not a contingency marks only contingency odds of a
                    // different market id.
                    !selectedOddInCurrentMarket.relatedContingency &&
                            selectedOddInCurrentMarket.marketId != currentMarketOdd.marketId &&
                            currentMarketOdd.relatedContingency ->
                        currentMarketOdd.isRelated = true
                }
            }
        }
    }

    private fun updateSupportingOdds(
        market: SupportableMarket,
        marketsWithSelectedOdds: List<SupportableMarket>,
        selectedOdds: List<String?>
    ) {
        // For each odd of this market, the selected markets are tried in order until one makes it
        // supporting.
        market.odds?.forEach { currentMarketOdd ->
            for (marketWithSelectedOdds in marketsWithSelectedOdds) {
                // Selected ids are compared without the first three characters of the odd id
                val selectedOddInThisMarket =
                    marketWithSelectedOdds.odds?.firstOrNull {
                        selectedOdds.contains(
                            it.id?.substring(
                                3
                            )
                        )
                    }
                currentMarketOdd.isSupporting = isMutuallySupporting(
                    marketWithSelectedOdds,
                    market,
                    selectedOddInThisMarket,
                    currentMarketOdd
                )

                // Stopping at the first match keeps a later selected market from overwriting true
                // with false.
                if (currentMarketOdd.isSupporting) break
            }
        }
    }

    /**
     * Same selection as getSupportingMarketItems, applied to a flat list of live markets and
     * deduplicated by market id. Empty input yields an empty list.
     */
    fun getSupportingLiveMarkets(
        sourceItems: List<Market>
    ): List<Market> {
        val supportedOdds = filterSupportedMarkets(sourceItems)
        val markets = mutableListOf<Market>()
        supportedOdds.forEach { supportedOdd ->
            if (hasSupportingOdds(supportedOdd, supportedOdds)) {
                val firstSupportingMarket = sourceItems.first { market ->
                    market.odds?.any { it.marketId == supportedOdd.marketId } == true
                }

                if (markets.none { it.id == firstSupportingMarket.id }) {
                    sourceItems.firstOrNull { it.id == firstSupportingMarket.id }
                        ?.let { markets.add(it) }
                }
            }
        }
        return markets
    }

    private fun filterSupportedMarkets(sourceItems: List<Market>): List<SupportingOdds> =
        sourceItems.filter { item ->
            !item.supportGroup?.markets.isNullOrEmpty() &&
                    !item.supportGroupEx?.markets.isNullOrEmpty()
        }.map { it.toSupportingOdds() }.flatten()

    private fun hasSharedSupport(
        existingOdd: SupportingOdds,
        comparableOdd: SupportingOdds
    ): Boolean {
        // Returns false when the existing odd's own market has no entry in its support group.
        val mainMarketSupport = existingOdd.supportGroup[existingOdd.marketId] ?: return false
        return comparableOdd.supportGroup
            .filter { it.key != existingOdd.marketId }
            .any { it.value.sharesBits(mainMarketSupport) }
    }

    /**
     * Parsed as (this and other) != 0. For example, 6 and 3 gives 2, so the masks share a bit.
     */
    private fun Int.sharesBits(other: Int): Boolean = this and other != 0

    private fun hasSharedExSupport(
        existingOdd: SupportingOdds,
        comparableOdd: SupportingOdds
    ): Boolean {
        // Mirrors hasSharedSupport, but uses the extended groups.
        val mainMarketSupport = existingOdd.supportGroupEx[existingOdd.marketId] ?: return false
        return comparableOdd.supportGroupEx
            .filter { it.key != existingOdd.marketId }
            .any { it.value.sharesBits(mainMarketSupport) }
    }

    private fun SupportableMarket.toSupportingOdds(): List<SupportingOdds> {
        val supportMarkets = supportGroup?.markets
        val supportMarketsEx = supportGroupEx?.markets

        if (supportMarkets == null || supportMarketsEx == null) return emptyList()

        // Produces one entry per distinct odd market id, and every entry shares the market's full
        // support maps. For example, odds with market ids 5, 5 and 7 give two entries. Odds
        // without a market id are skipped.
        return this.odds?.mapNotNull { it.marketId }?.distinct()
            ?.map { SupportingOdds(it, supportMarkets, supportMarketsEx) }
            ?: emptyList()
    }
}
