package fortuna.core.config.data

/**
 * Contacts of the help desk as the configuration gives them.
 */
data class HelpDeskConfiguration(
    val email: String? = null,
    val emailCopy: String? = null,
    val hours: String? = null,
    val phone: String? = null,
)
