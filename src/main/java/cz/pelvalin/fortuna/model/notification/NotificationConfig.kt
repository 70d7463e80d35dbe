package cz.pelvalin.fortuna.model.notification

/**
 * Registration of this device for push notifications, sent on configure and with logout.
 * logoutScope says which sessions a logout ends.
 */
data class NotificationConfig(
    var token: String?,
    var platform: String?,
    var site: String?,
    var topics: List<String>?,
    var logoutScope: Int,
    var rememberMeToken: String?
) {
    /** A logout with this configuration ends the session of this device only. */
    fun adjustLogOutOnlyForThisDevice() {
        logoutScope = LOGOUT_THIS_DEVICE
    }

    companion object {
        const val LOGOUT_ALL_DEVICES = 0
        const val LOGOUT_THIS_DEVICE = 1
    }
}
