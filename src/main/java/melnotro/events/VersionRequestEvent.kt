package melnotro.events

/**
 * Asks for the app version to be checked again (ConnectivityRepository.postVersionRequestEvent).
 */
class VersionRequestEvent
