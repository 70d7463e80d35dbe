/*
 * Header type names; NotificationDtoDeserializer falls back to UNKNOWN when the name is missing or
 * unrecognised.
 */
package fortuna.core.notificationHub.data.model

enum class NotificationType {
    LOGOUT_NOTIFICATION,
    BALANCE_UPDATE_NOTIFICATION,
    BONUS_ASSIGNMENT_NOTIFICATION,
    MARKETING_NOTIFICATION,
    JALVEDOR_SHARING_NOTIFICATION,
    UNKNOWN
}
