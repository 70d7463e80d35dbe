/*
 * Wraps a nullable map of URLs keyed by string and looks entries up by key.
 */
package cz.pelvalin.fortuna.model.client

data class GetUrlResponse(val urls: Map<String,String>?) {
    companion object {
        /**
         * DEPOSIT, URL, VIRTUALS_URL and OTP all share the key "1", so they read the same map
         * entry. The *_TYPE names are separate strings that getUrl does not use.
         */
        const val SETTINGS = "4"
        const val RESPONSIBLE_GAMING = "7"
        const val RESPONSIBLE_GAMING_LIMITS = "5"
        const val REFER_FRIEND = "8"
        const val TRANSACTIONS = "3"
        const val JUMIO = "11"
        const val WITHDRAWAL = "2"
        const val WAITING_TRANSACTIONS = "9"
        const val CLIENT_STATUS = "6"
        const val DEPOSIT = "1"
        const val URL = "1"
        const val VIRTUALS_URL = "1"
        const val OTP = "1"
        const val VIRTUALS_TYPE = "virtuals_webview"
        const val CHAT_TYPE = "sportsbook_chat"
        const val CHAT_TOKEN_TYPE = "sportsbook_chat_token"
        const val MY_ACCOUNT_TYPE = "myaccount"
        const val OTP_TYPE = "onetimepayment_native"

    }

    fun getUrl(urlKey: String) : String? {
        // Returns null when the map itself is null or the key is absent.
        return urls?.get(urlKey)
    }
}
