package fortuna.core.inAppNotification.model

import com.google.gson.annotations.SerializedName

/** A message of the in-app notification socket: LOGOUT ends the session, BALANCE asks for the balance again. */
data class InAppNotification(
    @SerializedName("type") val type: Type,
) {
    enum class Type {
        LOGOUT,
        BALANCE,
    }
}
