/*
 * Gson maps the JSON keys GROUP_COMBI and LEG_COMBI onto two required name strings.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class GroupNames(
    @SerializedName("GROUP_COMBI")
    val groupCombi: String,

    @SerializedName("LEG_COMBI")
    val legCombi: String
)
