/*
 * Describes one condition as a key, an operator, a list of string values and an eligible flag,
 * each mapped by Gson to the JSON name given.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Conditions constructor(
        @SerializedName(value = "key")
        val key: String? = null,
        @SerializedName(value = "value")
        val value: ArrayList<String> = ArrayList(),
        @SerializedName(value = "operator")
        val operator: String? = null,
        @SerializedName(value = "eligible")
        val eligible: Boolean? = null
)
