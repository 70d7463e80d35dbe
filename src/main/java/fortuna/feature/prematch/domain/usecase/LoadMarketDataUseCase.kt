package fortuna.feature.prematch.domain.usecase

import cz.pelvalin.fortuna.repository.MarketsRepository

/** Reloads the markets of the match the repository was made for. */
class LoadMarketDataUseCase(private val marketsRepository: MarketsRepository) {

    suspend operator fun invoke() {
        marketsRepository.refreshData()
    }
}
