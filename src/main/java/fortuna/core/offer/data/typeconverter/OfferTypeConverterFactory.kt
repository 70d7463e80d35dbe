/*
 * Plugs the OfferType converter into Retrofit: for string parameters typed exactly OfferType it
 * supplies that converter, and for any other type it returns null so Retrofit falls back to other
 * factories.
 */
package fortuna.core.offer.data.typeconverter

import fortuna.core.offer.data.OfferType
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

internal class OfferTypeConverterFactory(
    private val offerTypeConverter: OfferTypeConverter
): Converter.Factory() {
    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        return if (type == OfferType::class.java) {
            offerTypeConverter
        } else {
            null
        }
    }
}
