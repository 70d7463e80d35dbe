/*
 * Carries the two-factor flag for whether a trust-device option is shown.
 */
package cz.pelvalin.fortuna.model.client

data class TwoFactorRequired(
    val showTrustDeviceOption: Boolean
)
