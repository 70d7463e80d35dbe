package fortuna.feature.ticketArena.domain.base.list

import fortuna.feature.ticketArena.model.Betslip
import fortuna.feature.ticketArena.model.BetslipRequestOptions
import kotlinx.coroutines.flow.Flow
import melnotro.usecase.UseCase

// Use cases over one segmentation (chosen list type and filters) of the ticket arena; the app/ticket/arena classes bind
// them to the bets, stakes and top bettors repositories.

/** Current segmentation of the repository. */
open class LoadSegmentation(private val repository: BaseSegmentationRepository) {
    operator fun invoke(): BaseSegmentationRepository.Segmentation = repository.load()
}

/** Segmentation changes of the repository. */
open class ObserveSegmentation(private val repository: BaseSegmentationRepository) : ObserveSegmentationUseCase {
    override operator fun invoke(): Flow<BaseSegmentationRepository.Segmentation> = repository.observe()
}

/** Stores a new segmentation in the repository. */
open class SegmentationStore(private val repository: BaseSegmentationRepository) {
    operator fun invoke(segmentation: BaseSegmentationRepository.Segmentation) = repository.store(segmentation)
}

/** Gives the segmentation a filter screen starts from. */
interface SegmentationStateContract {
    operator fun invoke(): BaseSegmentationRepository.Segmentation
}

/** The stored segmentation, loaded once per call. */
open class SegmentationState(private val repository: BaseSegmentationRepository) : SegmentationStateContract, LoadBaseFilterUseCase {
    override operator fun invoke(): BaseSegmentationRepository.Segmentation = repository.load()
}

/** The segmentation the list of the repository is loaded with. */
open class BaseListUseCase(private val repository: BaseSegmentationRepository) {
    operator fun invoke(): BaseSegmentationRepository.Segmentation = repository.load()
}

/**
 * Applies the filters of a filter screen: stores the segmentation (with this list's type when one is given) and
 * reloads the first page of the list.
 */
open class SegmentationFilterApplier(
    private val type: BaseSegmentationRepository.SegmentationType?,
    private val repository: BaseSegmentationRepository,
    private val requestFirstPage: UseCase,
) : ApplyBaseFilterUseCase {
    suspend operator fun invoke(segmentation: BaseSegmentationRepository.Segmentation) {
        repository.store(if (type != null) segmentation.copy(type = type) else segmentation)
        requestFirstPage()
    }

    /** The filters replace those of the stored segmentation, whose list type stays. */
    override suspend operator fun invoke(filters: BaseSegmentationRepository.Filters) =
        invoke(repository.load().copy(filters = filters))
}

/**
 * Request options of a betslip list: the list's own options (getRequestOptions) narrowed by the filters of the
 * current segmentation.
 */
abstract class LoadRequestOptionsUseCase(private val loadSegmentation: LoadSegmentation) {
    abstract fun getRequestOptions(): BetslipRequestOptions

    operator fun invoke(): BetslipRequestOptions {
        val filters = loadSegmentation().filters
        @Suppress("UNCHECKED_CAST")
        return getRequestOptions().copy(
            placementFilter = filters.placementFilter,
            jalvedorState = filters.jalvedorTicketSettlementStatus,
            maximumOdd = filters.totalOddValue,
            maximumNumberOfLegs = filters.legsCount,
            jalvedorTypes = filters.jalvedorType?.filterIsInstance<Betslip.JalvedorType>(),
            predefinedUsername = filters.usernameFilter.takeIf { it.isNotEmpty() },
            timeSpan = filters.timeSpan.value,
        )
    }
}
