package melnotro.betslipcore

import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult

/** Shares a placed jalvedor, by its number, to the evla fen (ticket arena). */
interface ShareToEvlaFenUseCase {
    suspend operator fun invoke(code: String): ShareJalvedorResult
}
