package melnotro.client

import app.dispatch.StringRepository
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * The account snackbar text of a temporary or pre-registered account: how many days are left
 * until it expires ("client.expiration.days", the count as argument), "client.expiration.today"
 * on its last day, and "client.expiration.unknown" without a date.
 */
object ExpirationMessage {
    fun format(expirationDate: DateTime?, translations: StringRepository): String {
        if (expirationDate == null) return translations.translate("client.expiration.unknown")
        val days = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), expirationDate.withTimeAtStartOfDay()).days
        return if (days <= 0) {
            translations.translate("client.expiration.today")
        } else {
            translations.translatePlural("client.expiration.days", days, days)
        }
    }
}
