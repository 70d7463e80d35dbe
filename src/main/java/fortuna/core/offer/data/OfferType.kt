/*
 * Two offer kinds, live and prematch.
 */
package fortuna.core.offer.data

enum class OfferType {
    LIVE,
    PREMATCH
}
