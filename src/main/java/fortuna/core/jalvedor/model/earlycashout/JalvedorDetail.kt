/*
 * Holds a jalvedor's required id with other nullable fields, among them an early cash-out selling
 * price and an integer selling status.
 */
package fortuna.core.jalvedor.model.earlycashout

import fortuna.core.currency.domain.Currency

data class JalvedorDetail(
        val id: String,
        val number: String?,
        val currency: Currency?,
        val earlyCashOutSellingPrice: Double?,
        val earlyCashOutSellingStatus: Int?,
        val tags: List<String>?,
        val productType: String?
)
