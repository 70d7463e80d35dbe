/*
 * Sources a notification can come from, read from the header's origin field.
 */
package fortuna.core.notificationHub.data.model

enum class NotificationOrigin {
    OFFER, BETTING, COMMUNITY, IMS, MARKETING, UNKNOWN
}
