/*
 * Carries one listed user's name, creditedIps count, follow state and button label.
 */
package fortuna.feature.evlaFen.data.userProfile

data class EvlaFenUserDTO(
    val username: String,
    val creditedIps: Int,
    val buttonText: String,
    val following: Boolean,
)
