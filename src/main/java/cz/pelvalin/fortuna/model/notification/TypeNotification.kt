package cz.pelvalin.fortuna.model.notification

/**
 * The kinds of pushed notification, by the "type" code of the message bundle; each picks its
 * notification channel in [PushNotification].
 */
enum class TypeNotification(val code: String) {
    TICKET("ticket"),
    TICKET_CHANGE("ticket_change"),
    APP_UPDATE("app_update"),
    EVENT_START("event_start"),
    IN_PLAY("in_play"),
    ;

    companion object {
        /** Null for a code no kind has. */
        fun fromCode(code: String): TypeNotification? = entries.firstOrNull { it.code == code }
    }
}
