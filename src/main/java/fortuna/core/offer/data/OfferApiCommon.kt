/*
 * Parameter names shared by the offer Retrofit interfaces for path and query placeholders.
 */
package fortuna.core.offer.data

object OfferApiCommon {
    const val FIXTURE_ID = "fixtureId"
    const val SPORT_ID = "sportId"

    const val TIME_FILTER = "timeFilter"
    const val LIMIT = "limit"

    const val PAGE = "page"
    const val PAGE_SIZE = "pageSize"
}
