package fortuna.feature.ticketArena.data

import fortuna.core.config.data.CmsEvlaFenConfigurationDto
import fortuna.core.config.data.EvlaFenConfigurationDto
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.SearchType
import fortuna.feature.ticketArena.model.TicketArenaConfiguration

internal class EvlaFenConfigurationMapper {

    companion object {
        /**
         * Page size used when the DTO gives no betsPerPage, or when the DTO itself is null.
         */
        const val DEFAULT_PAGE_SIZE = 10
        /**
         * Item count used for each of the four top lists when the overview block or that count
         * field is null.
         */
        const val DEFAULT_COUNT = 5
    }

    internal fun toData(placementFilter: TicketArenaConfiguration.PlacementFilter) =
        when (placementFilter) {
            TicketArenaConfiguration.PlacementFilter.HOUR ->
                EvlaFenConfigurationDto.PlacementFilterDto.HOUR

            TicketArenaConfiguration.PlacementFilter.HOURS_12 ->
                EvlaFenConfigurationDto.PlacementFilterDto.HOURS_12

            TicketArenaConfiguration.PlacementFilter.DAY ->
                EvlaFenConfigurationDto.PlacementFilterDto.DAY

            TicketArenaConfiguration.PlacementFilter.WEEK ->
                EvlaFenConfigurationDto.PlacementFilterDto.WEEK
        }

    /**
     * shouldShow is true only when isEnabled is set and dto is non-null. With a null dto, the
     * result is hidden and carries these defaults: DAY filter, no flags, all four overview
     * sections visible with 5 items each, no jalvedor types, page size 10 and settlementPercMax 0.
     * Suggested markets come only from cmsDto, so they can still be filled while dto is null. The
     * four endpoints pass through unchanged.
     */
    @Suppress("CognitiveComplexMethod")
    fun toDomain(
        isEnabled: Boolean,
        dto: EvlaFenConfigurationDto?,
        cmsDto: CmsEvlaFenConfigurationDto?,
        endpoint: String,
        topEndpoint: String,
        searchSportsEndpoint: String,
        searchUsersEndpoint: String,
    ): TicketArenaConfiguration =
        TicketArenaConfiguration(
            shouldShow = isEnabled && dto != null,
            endpoint = endpoint,
            topEndpoint = topEndpoint,
            searchSportsEndpoint = searchSportsEndpoint,
            searchUsersEndpoint = searchUsersEndpoint,
            placementFilter = dto?.placementFilter?.let(::toDomain) ?: TicketArenaConfiguration.PlacementFilter.DAY,
            shouldShowFlags = dto?.shouldShowFlags ?: false,
            overviewSettings = toDomain(dto?.overview),
            suggestedMarkets = cmsDto?.suggestedMarkets.orEmpty().map(::toDomain),
            visibleJalvedorTypes = dto?.jalvedorTypes.orEmpty().map(::toDomain),
            jalvedorPageSize = dto?.betsPerPage ?: DEFAULT_PAGE_SIZE,
            settlementCalculator =
            TicketArenaConfiguration.SettlementCalculator(
                dto?.segmentation?.settlementPercMax ?: 0,
            ),
        )

    /**
     * valueOf is case-sensitive and throws for any string that is not an exact constant name. The
     * catch turns that into null, and the elvis then picks CATEGORY. valueOf never returns null
     * itself, so CATEGORY is reached only through a failed lookup. For example, a lower-case or
     * unknown type string becomes CATEGORY.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun toDomain(dto: CmsEvlaFenConfigurationDto.SuggestedMarketDto) =
        TicketArenaConfiguration.SuggestedMarket(
            id = dto.id,
            type = try {
                SearchType.valueOf(dto.type)
            } catch (e: Exception) {
                null
            } ?: SearchType.CATEGORY,
            value = dto.value,
            icon = dto.icon,
        )

    /**
     * Maps each placement filter constant to the domain constant of the same name.
     */
    private fun toDomain(dto: EvlaFenConfigurationDto.PlacementFilterDto) =
        when (dto) {
            EvlaFenConfigurationDto.PlacementFilterDto.HOUR ->
                TicketArenaConfiguration.PlacementFilter.HOUR

            EvlaFenConfigurationDto.PlacementFilterDto.HOURS_12 ->
                TicketArenaConfiguration.PlacementFilter.HOURS_12

            EvlaFenConfigurationDto.PlacementFilterDto.DAY ->
                TicketArenaConfiguration.PlacementFilter.DAY

            EvlaFenConfigurationDto.PlacementFilterDto.WEEK ->
                TicketArenaConfiguration.PlacementFilter.WEEK
        }

    /**
     * Maps each jalvedor type constant to its same-named domain type. Because the caller uses map,
     * list order and any duplicates carry over as they are.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun toDomain(dto: EvlaFenConfigurationDto.JalvedorTypeDto) =
        when (dto) {
            EvlaFenConfigurationDto.JalvedorTypeDto.SOLO -> Betslip.JalvedorType.SOLO
            EvlaFenConfigurationDto.JalvedorTypeDto.AKO -> Betslip.JalvedorType.AKO
            EvlaFenConfigurationDto.JalvedorTypeDto.SIMPLE -> Betslip.JalvedorType.SIMPLE
            EvlaFenConfigurationDto.JalvedorTypeDto.EXPERT -> Betslip.JalvedorType.EXPERT
            EvlaFenConfigurationDto.JalvedorTypeDto.GROUP_COMBI -> Betslip.JalvedorType.GROUP_COMBI
            EvlaFenConfigurationDto.JalvedorTypeDto.LEG_COMBI -> Betslip.JalvedorType.LEG_COMBI
            EvlaFenConfigurationDto.JalvedorTypeDto.FALC -> Betslip.JalvedorType.FALC
            EvlaFenConfigurationDto.JalvedorTypeDto.LUCKY_LOSER -> Betslip.JalvedorType.LUCKY_LOSER
            EvlaFenConfigurationDto.JalvedorTypeDto.PROFI -> Betslip.JalvedorType.PROFI
            EvlaFenConfigurationDto.JalvedorTypeDto.GOAL_LINE -> Betslip.JalvedorType.GOAL_LINE
            EvlaFenConfigurationDto.JalvedorTypeDto.TOTALIZER -> Betslip.JalvedorType.TOTALIZER
            EvlaFenConfigurationDto.JalvedorTypeDto.MAXI_LOTTERY -> Betslip.JalvedorType.MAXI_LOTTERY
        }

    /**
     * Each section is visible when its flag is absent, and each count falls back to DEFAULT_COUNT.
     * So a null overview yields all four lists shown with 5 entries.
     */
    private fun toDomain(dto: EvlaFenConfigurationDto.OverviewDto?) =
        TicketArenaConfiguration.OverviewSettings(
            isTopBetsVisible = dto?.isTopBetsVisible ?: true,
            isTopBettorsVisible = dto?.isTopBettorsVisible ?: true,
            isTopWinsVisible = dto?.isTopWinsVisible ?: true,
            isTopLossesVisible = dto?.isTopLossesVisible ?: true,
            topBetsCount = dto?.topBetsCount ?: DEFAULT_COUNT,
            topBettorsCount = dto?.topBettorsCount ?: DEFAULT_COUNT,
            topWinsCount = dto?.topWinsCount ?: DEFAULT_COUNT,
            topLossesCount = dto?.topLossesCount ?: DEFAULT_COUNT,
        )
}
