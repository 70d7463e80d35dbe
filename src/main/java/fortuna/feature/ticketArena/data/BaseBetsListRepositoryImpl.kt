package fortuna.feature.ticketArena.data

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.ticketArena.helpers.toStep
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import melnotro.betslist.BetsListRepository
import melnotro.configuration.ArenaJalvedorEditor
import melnotro.paging.PagingSource

/**
 * Each page request sends every filter from the options, and nullable filters pass through as
 * null. appendCount is required: checkNotNull throws IllegalStateException when it is null. The
 * pager's cursor goes out as firstRequestTime. Countries are matched by enum name through
 * CountryDto.valueOf, which throws IllegalArgumentException for a name with no constant. pageSize
 * is read from loadConfiguration() once, at construction.
 */
internal class BaseBetsListRepositoryImpl(
    private val api: EvlaFenApi,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val loadConfiguration: ArenaJalvedorEditor,
    private val jalvedorMapper: JalvedorMapper
) : BetsListRepository, PagingSource<BetslipRequestOptions, Betslip> by PaginationRepositoryImpl(
    call = { options, page, pageSize, cursor ->
        api.loadBetslips(
            fullySettled = checkNotNull(options.appendCount),
            page = page,
            size = pageSize,
            orderBy = options.orderBy?.toData(),
            country = options.countries?.map { CountryDto.valueOf(it.name) },
            jalvedorType = options.jalvedorTypes?.map { it.toData() },
            sportId = options.predefinedSports,
            categoryId = options.predefinedCategories,
            tournamentId = options.predefinedTournaments,
            username = options.predefinedUsername,
            placementTime = options.placementFilter?.let(configurationMapper::toData),
            ending = options.endings?.map { it.toData() },
            totalOddsFrom = options.minimumOdd,
            totalOddsTo = options.maximumOdd,
            legCountMin = options.minimumNumberOfLegs,
            legCountMax = options.maximumNumberOfLegs,
            settlementPercMax = options.settlementPercMax,
            jalvedorState = options.jalvedorState?.toData(),
            uniqueUsers = options.includeAffiliates,
            firstRequestTime = cursor
        ).toStep()
    },
    mapper = jalvedorMapper::toDomain,
    pageSize = loadConfiguration().jalvedorPageSize,
)
