/*
 * Builds one row model per bet builder market, with each row's id made from the market's
 * globalIdShort, so the list is rebuilt whenever buildModels runs. A null market list produces a
 * single row with a fixed id and no market instead.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo
import melnotro.betbuilder.BetBuilderLegModel

class TicketBetBuilderLegsController(
    private val translationsRepository: TranslationsRepository,
    private val isPreviewMode: Boolean = false,
) : EpoxyController() {
    var betBuilderMarkets: List<ZennolinBetBuilderSubMarketInfo>? = listOf()

    override fun buildModels() {
        if (betBuilderMarkets != null) {
            betBuilderMarkets?.forEach {
                add(
                    BetBuilderLegModel(it, translationsRepository, isPreviewMode)
                        .id("BETBUILDER_LEG_${it.globalIdShort}"),
                )
            }
        } else {
            // Null and empty lists differ: an empty list adds no rows at all, while only null adds
            // this single placeholder row.
            add(
                BetBuilderLegModel(null, translationsRepository, isPreviewMode)
                    .id("BETBUILDER_LEG_ERROR"),
            )
        }
    }
}
