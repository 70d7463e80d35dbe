package fortuna.feature.ticketArena.domain.topBettors

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Emits true while the prematch or the combined jalvedor holds at least one ticket item,
 * i.e. when the jalvedor FAB should be visible.
 */
class ObserveJalvedorFabVisibleUseCase(
    private val prematchJalvedorRepository: JalvedorRepository,
    private val combinedJalvedorRepository: JalvedorRepository,
) {
    /**
     * Nothing is emitted until both repositories have emitted once. Null jalvedor data counts as
     * empty.
     */
    operator fun invoke(): Flow<Boolean> =
        combine(
            prematchJalvedorRepository.getJalvedorData(TicketKind.MAIN),
            combinedJalvedorRepository.getJalvedorData(TicketKind.COMBINED),
        ) { prematch, combined ->
            prematch?.ticket?.items?.isNotEmpty() == true ||
                combined?.ticket?.items?.isNotEmpty() == true
        }
}
