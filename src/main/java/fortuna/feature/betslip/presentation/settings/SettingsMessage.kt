package fortuna.feature.betslip.presentation.settings

/** A snackbar message of the bet-slip settings screen; type is true for an error, false for a success. */
data class SettingsMessage(
    val message: String,
    val type: Boolean,
)
