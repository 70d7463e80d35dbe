/*
 * Brand values for the header; with Gson, an unlisted brand name reads as null.
 */
package fortuna.core.notificationHub.data.model

enum class NotificationBrand {
    CZ, SK, PL, RO, HR, CP
}
