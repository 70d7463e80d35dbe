/*
 * Two ways a settings choice can be shown: radio buttons or a toggle.
 */
package fortuna.feature.betslip.ui.settings

enum class SelectionType {
    RADIO, TOGGLE
}
