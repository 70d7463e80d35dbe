/*
 * Lifecycle states of a bonus, carried in BonusDetailResponse.state and read from JSON strings of
 * the same name.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

enum class BonusState {
    @SerializedName("OFFERED")
    OFFERED,

    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("DEPOSITED")
    DEPOSITED,

    @SerializedName("WAGERING")
    WAGERING,

    @SerializedName("CANCELLED")
    CANCELLED,

    @SerializedName("FINISHED")
    FINISHED,

    @SerializedName("REWARD")
    REWARD,

    @SerializedName("EXPIRED")
    EXPIRED,

    @SerializedName("COMPLETED")
    COMPLETED,

    /**
     * WAGERING_BE is its own constant, separate from WAGERING, because Gson matches the exact
     * string, so the two values never merge.
     */
    @SerializedName("WAGERING_BE")
    WAGERING_BE,

    @SerializedName("AVAILABLE")
    AVAILABLE,
}
