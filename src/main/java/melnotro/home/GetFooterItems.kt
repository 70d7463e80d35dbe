package melnotro.home

import fortuna.core.brand.model.Brand
import fortuna.feature.home.model.FooterUrl
import melnotro.uistate.FooterState

/**
 * The home page footer of a brand. The regulator links (ANPC, JOC, ONJN, 18+) belong to the
 * Romanian brands; the other brands show no footer links. No brand has footer texts.
 */
class GetFooterItems {
    operator fun invoke(brand: Brand): FooterState =
        when (brand) {
            Brand.RO, Brand.CP -> FooterState(FooterUrl.values().toList(), emptyList<Any>())
            else -> FooterState(emptyList<Any>(), emptyList<Any>())
        }
}
