package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.NotificationApi

/**
 * The notification-settings REST service over [NotificationApi]; remoteModule keeps one per
 * endpoint in its cache.
 */
class NotificationService(val api: NotificationApi)
