/*
 * Chat connection settings; each field is optional and defaults to null.
 */
package fortuna.core.config.data

data class ChatConfiguration(
    val socketUrl: String? = null,
    val chatUrl: String? = null,
    val name: String? = null,
)
