package fortuna.feature.ticketArena.data

import fortuna.feature.ticketArena.helpers.toStep
import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import melnotro.betslist.BetsListRepository
import melnotro.configuration.ArenaJalvedorEditor
import melnotro.pagination.PaginationRepository

/**
 * Paging is delegated to PaginationRepositoryImpl, which calls stepRequest once per page.
 * showCount must be set in the options, or checkNotNull throws IllegalStateException. No discount
 * filter is ever sent. The initial cursor is read from loadConfiguration only once, when this
 * repository is built.
 */
internal class BaseBetsListRepositoryImpl(
    private val api: EvlaFenApi,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val loadConfiguration: ArenaJalvedorEditor,
    private val jalvedorMapper: JalvedorMapper
) : BetsListRepository, PaginationRepository<BetslipRequestOptions, Betslip> by PaginationRepositoryImpl(
    stepRequest = { options, page, pageSize, cursor ->
        api.loadBetslips(
            showCount = checkNotNull(options.showCount),
            page = page,
            pageSize = pageSize,
            orderBy = options.orderBy?.toData(),
            betslips = options.jalvedorTypes?.map { it.toData() },
            users = options.users,
            syndicates = options.syndicates,
            syndicateConfigurationIps = options.syndicateConfigurationIps,
            jalvedorIps = options.jalvedorIps,
            placementFilter = options.placementFilter?.let(configurationMapper::toData),
            ending = options.endings?.map { it.toData() },
            minOdds = options.minOdds,
            maxOdds = options.maxOdds,
            minLegs = options.minLegs,
            maxLegs = options.maxLegs,
            discount = null,
            jalvedorState = options.jalvedorState?.toData(),
            promoted = options.promoted,
            cursor = cursor
        ).toStep()
    },
    mapper = jalvedorMapper::toDomain,
    initialCursor = loadConfiguration().initialCursor,
)
