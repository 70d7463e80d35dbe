/*
 * Response of the new-notifications count call; count stays null when the JSON omits it.
 */
package fortuna.core.notificationHub.data.model

data class NewNotificationsCount(
    val count: Int? = null
)
