/*
 * Languages for the language query parameter of getNotifications, sent as the enum name.
 */
package fortuna.core.notificationHub.data.model

enum class NotificationLanguage {
    CS, SK, PL, RO, EN, HR
}
