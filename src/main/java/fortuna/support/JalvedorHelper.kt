/*
 * Small stateless helpers used by the other code: they turn a keyed map lookup into an ApiResult
 * state, build ticket and detail URLs, and renumber prize and win lists on some sites. Both URL
 * builders pass their arguments to the same private buildUrl, which adds the id and an optional
 * source query parameter to the base URL.
 */
package fortuna.support

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedor.model.navipro.Preview
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.WinInfo
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

abstract class JalvedorHelper {

    companion object {

        /**
         * Null key is treated as loading state
         * Key containing no value is treated as an error
         */
        fun toNetworkResult(key: String?, jalvedor: Map<String, List<Any?>>?): ApiResult<List<Any?>> = when {
            // Null key gives loading. A non-null key with a null map gives empty. A key that is
            // absent or maps to null gives error. Otherwise the list is returned as success.
            key != null -> if (jalvedor != null) {
                jalvedor[key]?.let {
                    ApiResult.success(it)
                } ?: ApiResult.error()
            } else ApiResult.empty()

            else -> ApiResult.loading()
        }

        fun buildTicketUrl(
            baseUrl: String?,
            ticketId: String?,
            origin: TicketOrigin?,
            isDemo: Boolean
        ): String? =
            buildUrl(
                baseUrl = baseUrl,
                id = ticketId,
                sourceParameterValue = origin?.value,
                isDemo = isDemo
            )

        fun buildDetailUrl(
            baseUrl: String?,
            id: String?,
            jalvedorDetailSource: JalvedorDetailSourceDto?,
            isDemo: Boolean
        ): String? =
            buildUrl(baseUrl, id, jalvedorDetailSource?.value, isDemo)


        private fun buildUrl(
            baseUrl: String?,
            id: String?,
            sourceParameterValue: String?,
            isDemo: Boolean
        ): String? {
            val alphaCheck = Regex("[a-zA-Z]")

            // Ids without letters are encoded unless in demo mode
            val encodedId = when {
                // Example: "12345" outside demo mode goes through TicketIdEncoder.encode. "AB12"
                // is kept as is, and so is any id in demo mode.
                id != null && !alphaCheck.containsMatchIn(id) && !isDemo -> TicketIdEncoder.encode(id)
                else -> id
            }
            // Yields null when baseUrl is null or OkHttp cannot parse it as an HTTP(S) URL. The
            // source parameter is appended only when a value was supplied.
            return baseUrl
                ?.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter("id", encodedId)
                ?.apply { sourceParameterValue?.let { addQueryParameter("source", it) } }
                ?.build()
                ?.toString()
        }

        /**
         * On sites "RO" or "CP", each prize is copied with count set to its 1-based position, so
         * three prizes get 1, 2 and 3. Other sites get the list back unchanged, and a null list
         * stays null.
         */
        fun List<Preview.EventualPrize>?.withEventualPrizeIndexes(): List<Preview.EventualPrize>? = when {
            LocalConfig.isSite("RO") || LocalConfig.isSite("CP") -> this?.filterNotNull()?.mapIndexed { idx, prize ->
                prize.copy(count = idx + 1)
            }
            else -> this
        }
        /**
         * Same 1-based renumbering as withEventualPrizeIndexes, applied to win info entries.
         */
        fun List<WinInfo>?.withWinInfoIndexes(): List<WinInfo>? = when {
                LocalConfig.isSite("RO") || LocalConfig.isSite("CP") -> this?.filterNotNull()?.mapIndexed { idx, prize ->
                    prize.copy(count = idx + 1)
                }
                else -> this
            }
    }
}
