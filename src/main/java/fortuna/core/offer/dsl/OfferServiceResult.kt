package fortuna.core.offer.dsl

/** The outcome of one offer service request definition: its output, or a failure. */
sealed class OfferServiceResult {
    data class Success(val value: Any?) : OfferServiceResult()

    class Error : OfferServiceResult()
}
