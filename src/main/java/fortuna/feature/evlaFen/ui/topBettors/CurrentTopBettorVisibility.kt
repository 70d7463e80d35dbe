/*
 * Defines three named states, ABOVE, BELOW and VISIBLE, with no data or behaviour of their own.
 */
package fortuna.feature.evlaFen.ui.topBettors

enum class CurrentTopBettorVisibility { ABOVE, BELOW, VISIBLE }
