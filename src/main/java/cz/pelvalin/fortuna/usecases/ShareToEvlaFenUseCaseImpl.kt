package cz.pelvalin.fortuna.usecases

import app.urlresult.JalvedorAction
import app.urlresult.JalvedorShareSource
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import melnotro.betslipcore.ShareToEvlaFenUseCase

/** Shares a placed jalvedor to the evla fen through the jalvedor share source. */
class ShareToEvlaFenUseCaseImpl(private val jalvedorShareSource: JalvedorShareSource) : ShareToEvlaFenUseCase, JalvedorAction {

    override suspend fun invoke(code: String): ShareJalvedorResult = jalvedorShareSource.shareJalvedor(code)
}
