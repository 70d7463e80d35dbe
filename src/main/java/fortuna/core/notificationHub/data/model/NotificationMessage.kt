/*
 * Marker for message payloads; the deserializer only ever produces MarketingNotificationMessage.
 */
package fortuna.core.notificationHub.data.model

interface NotificationMessage
