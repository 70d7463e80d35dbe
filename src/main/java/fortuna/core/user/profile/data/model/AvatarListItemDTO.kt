/*
 * Gson response model for one avatar list entry: username and hotUser are non-nullable, and every
 * other field is nullable with a null default.
 */
package fortuna.core.user.profile.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, which Gson reads by reflection.
 */
@Keep
internal data class AvatarListItemDTO(
    @SerializedName("username")
    val username: String,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("headKey")
    val headKey: String? = null,
    @SerializedName("headCategory")
    val headCategory: String? = null,
    @SerializedName("headImage")
    val headImage: String? = null,
    @SerializedName("jerseyKey")
    val jerseyKey: String? = null,
    @SerializedName("jerseyCategory")
    val jerseyCategory: String? = null,
    @SerializedName("jerseyImage")
    val jerseyImage: String? = null,
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @SerializedName("hotUser")
    val hotUser: Boolean
)
