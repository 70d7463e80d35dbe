/*
 * Enumerates three notification states: NEW, DISPLAYED and READ.
 */
package fortuna.core.notificationHub.domain.model

enum class NotificationStatus {
    NEW,
    DISPLAYED,
    READ,
}
