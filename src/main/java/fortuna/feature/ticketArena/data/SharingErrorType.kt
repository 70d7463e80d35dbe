/*
 * Gson matches these constants by name against the errorType field.
 */
package fortuna.feature.ticketArena.data

enum class SharingErrorType {
    TC_CONSENT_MISSING,
    REGISTRATION_NOT_FINISHED,
    PLAYER_BANNED,
}
