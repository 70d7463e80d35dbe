/*
 * Builds a one-time payment URL from a base URL found through the lookup with fixed arguments. On
 * success it appends the jalvedor id, a label for the repository's ticket kind and the amount as
 * query parameters. Any other lookup result throws a RuntimeException.
 */
package fortuna.feature.jalvedor.domain

import android.net.Uri
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import app.urlresult.JalvedorLookup
import app.urlresult.UrlResult

class OtpGetUrlUseCase(
    private val urlRepository: JalvedorLookup,
    private val jalvedorRepository: JalvedorRepository,
) {

    /**
     * LIVE gives "Live", EGAMES gives "IVG", and every other kind gives "PM".
     */
    private fun TicketKind.toTicketLabel() =
        when (this) {
            TicketKind.LIVE -> "Live"
            TicketKind.EGAMES -> "IVG"
            else -> "PM"
        }

    /**
     * The amount is written with Double.toString, so 12.5 becomes ptNetAmount=12.5.
     */
    suspend operator fun invoke(
        jalvedorAmount: Double,
        jalvedorId: String?,
    ) = when (
        val urlLiveOUTResult =
            urlRepository.findJalvedor(
                "onetimepayment_native",
                "1",
            )
    ) {
        is UrlResult.Success ->
            Uri.parse(urlLiveOUTResult.url)
                .buildUpon()
                .appendQueryParameter("customField1", jalvedorId)
                .appendQueryParameter("customField2", jalvedorRepository.kind.toTicketLabel())
                .appendQueryParameter("ptNetAmount", jalvedorAmount.toString())
                .build()
                .toString()

        else -> throw RuntimeException("Error getting URL for OTP")
    }
}

/** The one-time payment url for paying [jalvedorAmount] of the jalvedor [jalvedorId]. */
suspend fun OtpGetUrlUseCase.fetchOtpUrl(jalvedorAmount: Double, jalvedorId: String?): String = invoke(jalvedorAmount, jalvedorId)
