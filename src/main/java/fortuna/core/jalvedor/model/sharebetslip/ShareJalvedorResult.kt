/*
 * Models the outcomes of sharing a bet slip, some carrying extra data.
 */
package fortuna.core.jalvedor.model.sharebetslip

import org.joda.time.DateTime

sealed class ShareJalvedorResult {

    data object Success : ShareJalvedorResult()

    data object TermsConsentMissing : ShareJalvedorResult()

    data object Unknown : ShareJalvedorResult()

    data class PlayerBanned(val bannedUntil: DateTime?) : ShareJalvedorResult()

    /**
     * The default timestamp is read at construction, so two instances built at different moments
     * compare unequal.
     */
    data class RegistrationNotFinished(val timestamp: Long = System.currentTimeMillis()) : ShareJalvedorResult()

}
