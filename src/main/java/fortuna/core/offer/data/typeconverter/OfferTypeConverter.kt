/*
 * Formats an OfferType for Retrofit string parameters as its constant name in lowercase.
 */
package fortuna.core.offer.data.typeconverter

import fortuna.core.offer.data.OfferType
import retrofit2.Converter

internal class OfferTypeConverter : Converter<OfferType, String> {
    override fun convert(value: OfferType): String? {
        return value.name.lowercase()
    }
}
