/*
 * Lists odds-change handling options; ACCEPT_ALL is the settings data default.
 */
package fortuna.core.settings.models

enum class OddsChanges {
    ACCEPT_ALL,
    ACCEPT_UP,
    REJECT
}
