package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.NotificationApi

/** The notification-settings API of the REST service, as remoteModule registers it. */
class NotificationService(private val api: NotificationApi)
