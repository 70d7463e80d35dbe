package fortuna.core.user.domain

/** What happened to the user session: login in progress, logged in or out, not logged, account data refreshed or not. */
enum class UserEventType {
    LOGIN_PROGRESS,
    LOGGED,
    LOGGED_OUT,
    NOT_LOGGED,
    REFRESHED,
    NOT_REFRESHED,
}
