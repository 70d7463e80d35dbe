/*
 * Gson-mapped list of walkthrough items, each with a headline, image URL and description.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class CmsFeatureWalkthroughConfDto(
    @SerializedName("walkthroughItems") val walkthroughItems: List<Item>
){
    /**
     * All three Item strings are required constructor parameters.
     */
    data class Item(
        @SerializedName("headline") val headline: String,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("description") val description: String
    )
}
