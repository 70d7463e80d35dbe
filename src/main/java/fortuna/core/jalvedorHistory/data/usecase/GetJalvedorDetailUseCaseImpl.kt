package fortuna.core.jalvedorHistory.data.usecase

import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail
import fortuna.core.jalvedorHistory.data.BHDetailDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.jalvedor.history.JalvedorHistoryProvider
import app.jalvedor.usecase.LoadJalvedorDetailAction

class GetJalvedorDetailUseCaseImpl(
    private val service: JalvedorHistoryProvider,
    private val currencyParser: CurrencyParser,
) : LoadJalvedorDetailAction {

    override suspend operator fun invoke(
        jalvedorNumberHashed: String,
        source: JalvedorDetailSourceDto,
    ): ApiResult<JalvedorDetail> = apiCall {
        (service.getBHDetail(jalvedorNumberHashed, source) as BHDetailDto).run {
            // Fields are passed by position, so their order must match the JalvedorDetail
            // constructor. A null currency stays null, and only the product's name is kept.
            JalvedorDetail(
                id,
                number,
                currency?.let(currencyParser::parse),
                earlyCashOutSellingPrice,
                earlyCashOutSellingStatus,
                tags,
                product?.name,
            )
        }
    }
}
