package melnotro.betbuilder

import android.view.ViewParent
import app.zennolin.betbuilder.BetBuilderLegItem
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo

/**
 * One bet builder leg row of a ticket: BetBuilderLegItem over its layout. A null sub-market shows
 * the translated leg error instead.
 */
class BetBuilderLegModel(
    subMarketInfo: ZennolinBetBuilderSubMarketInfo?,
    translations: TranslationsRepository,
    withBullet: Boolean,
) : BetBuilderLegItem(subMarketInfo, translations, withBullet) {
    override fun getDefaultLayout(): Int = R.layout.betbuilder_leg

    override fun createNewHolder(parent: ViewParent): BetBuilderLegHolder = BetBuilderLegHolder()
}
